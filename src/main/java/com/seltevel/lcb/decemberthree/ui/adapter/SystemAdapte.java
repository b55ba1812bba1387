/*
 * Shows system messages through the base adapter's row holder, filling each row's title and time
 * from its item and hiding the row image.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltevel.lcb.decemberthree.servise.model.SystemMsgBean;

public class SystemAdapte extends BaseAdapter {

    public SystemAdapte(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBaseHolder((baseHolder) holder, position);
    }

    @Override
    public void bindBaseHolder(@NonNull baseHolder holder, int position) {
        // Items must be SystemMsgBean.DataBean.ListBean instances; any other type in getItems
        // fails this cast when its row is bound.
        SystemMsgBean.DataBean.ListBean bean = (SystemMsgBean.DataBean.ListBean) getItems().get(position);
        holder.itemImg.setVisibility(View.GONE);
        holder.itemTitle.setText(bean.getTitle());
        holder.itemTime.setText(bean.getTime());
    }
}
