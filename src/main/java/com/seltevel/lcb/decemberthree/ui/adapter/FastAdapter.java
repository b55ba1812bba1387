/*
 * Shows fast entries, each with its time and content text, in a RecyclerView. It has its own item
 * layout and holder and does not extend BaseAdapter. addItems appends, and each bind reads the
 * entry at the given position.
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

import com.seltevel.lcb.decemberthree.servise.model.FastBean;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public class FastAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<FastBean.DataBean> items;

    public FastAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<FastBean.DataBean> items) {
        // The first list is kept without a copy, and later lists are appended to it, so it must be
        // mutable.
        if (this.items == null) this.items = items;
        else this.items.addAll(this.items.size(), items);
        notifyDataSetChanged();
    }

    public List<FastBean.DataBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public FastHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fast, parent, false);
        return new FastHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFastHolder((FastHolder) holder, position);
    }

    public void bindFastHolder(@NonNull FastHolder holder, int position) {
        // position indexes the list directly, so rows are shown in list order.
        FastBean.DataBean bean = items.get(position);
        holder.fastTime.setText(bean.getAddTime());
        holder.fastContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list, before any addItems, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    class FastHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fast_content)
        TextView fastContent;
        @BindView(R.id.fast_time)
        TextView fastTime;

        public FastHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
