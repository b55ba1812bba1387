/*
 * Feeds a RecyclerView with price rows. setData stores or appends PriceBean.DataBean items and
 * redraws the whole list, onCreateViewHolder inflates item_market into a PriceHolder, and
 * onBindViewHolder fills that holder's name, open price and range percent from the item at its
 * position. dataList is the only shared state, read by getItemCount and by binding; until setData
 * is first called the adapter reports zero rows.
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

import com.seltevel.lcb.decemberthree.servise.model.PriceBean;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public class PriceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PriceBean.DataBean> dataList;

    public PriceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The first call keeps the caller's list itself, not a copy. Later calls append to that same
     * list, so the caller's list grows too, and getData returns it.
     */
    public void setData(List<PriceBean.DataBean> data) {
        if (dataList == null) {
            this.dataList = data;
        } else {
            this.dataList.addAll(dataList.size(), data);
        }
        notifyDataSetChanged();
    }

    public List<PriceBean.DataBean> getData() {
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((PriceHolder) holder, position);
    }

    @NonNull
    public PriceHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_market, parent, false);
        return new PriceHolder(view);
    }

    public void bindHolder(@NonNull PriceHolder holder, int position) {
        PriceBean.DataBean bean = dataList.get(position);
        holder.priceNick.setText(bean.getName());
        holder.pricePrice.setText(bean.getOpenPrice());
        // Appending an empty string turns the value into text, null included.
        holder.priceHl.setText(bean.getRangePercent() + "");
        // A value starting with a minus sign, such as "-2.5", clears the selected flag, while "0"
        // or "1.3" sets it; both branches write the flag so a recycled row never keeps the
        // previous item's state.
        if (bean.getRangePercent().startsWith("-")) {
            holder.priceHl.setSelected(false);
        }else {
            holder.priceHl.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The bind call in the constructor fills the annotated fields, so they are set before any
     * bindHolder call reads them.
     */
    class PriceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_nick)
        TextView priceNick;
        @BindView(R.id.price_price)
        TextView pricePrice;
        @BindView(R.id.price_hl)
        TextView priceHl;

        public PriceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
