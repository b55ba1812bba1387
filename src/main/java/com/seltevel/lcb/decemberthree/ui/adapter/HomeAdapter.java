/*
 * Shows home entries as title and time in BaseAdapter's shared row, always hides the image, and
 * makes rows clickable through each entry's url.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltevel.lcb.decemberthree.servise.model.HomeBean;

public class HomeAdapter extends BaseAdapter {


    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindBaseHolder(@NonNull baseHolder holder, int position) {
        HomeBean.DataBean bean = (HomeBean.DataBean) getItems().get(position);
        holder.itemTitle.setText(bean.getTitle());
        holder.itemTime.setText(bean.getEntitytime());
        // Hidden on every bind, so recycled rows never show an image left over from another
        // adapter's use of the layout.
        holder.itemImg.setVisibility(View.GONE);
        holder.setUrl(bean.getEntityurl());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBaseHolder((baseHolder) holder, position);
    }
}
