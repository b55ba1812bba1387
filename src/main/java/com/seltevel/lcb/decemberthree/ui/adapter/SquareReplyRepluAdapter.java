/*
 * Lists replies in a RecyclerView. setData stores or appends ReplyBean.DataBean items and redraws
 * everything, onCreateViewHolder inflates item_item_square into a SquareRepluReplyHolder, and
 * onBindViewHolder writes the reply's user and content into it. dataList is the only state: before
 * the first setData it is null and getItemCount reports 0, so no row is bound.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltevel.lcb.decemberthree.servise.model.ReplyBean;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public class SquareReplyRepluAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ReplyBean.DataBean> dataList;

    public SquareReplyRepluAdapter(Context context) {
        this.context = context;
    }

    /**
     * The first call keeps the caller's list, not a copy. Later calls add the new items at its
     * end, so 10 held and 5 given makes 15, and every row is redrawn.
     */
    public void setData(List<ReplyBean.DataBean> data) {
        if (dataList == null) {
            this.dataList = data;
        } else {
            this.dataList.addAll(dataList.size(), data);
        }
        notifyDataSetChanged();
    }

    public List<ReplyBean.DataBean> getData() {
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder.
        bindHolder((SquareRepluReplyHolder) holder, position);
    }

    @NonNull
    public SquareRepluReplyHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_square, parent, false);
        return new SquareRepluReplyHolder(view);
    }

    public void bindHolder(@NonNull SquareRepluReplyHolder holder, int position) {
        ReplyBean.DataBean bean = dataList.get(position);
        holder.iisNick.setText(bean.getUser());
        holder.issContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class SquareRepluReplyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iis_nick)
        TextView iisNick;
        @BindView(R.id.iss_content)
        TextView issContent;

        public SquareRepluReplyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
