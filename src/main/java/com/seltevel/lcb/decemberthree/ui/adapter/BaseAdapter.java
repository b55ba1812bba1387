/*
 * Base for RecyclerView adapters that show items of type T in one shared row layout with image,
 * title, time and delete views. A subclass implements only bindBaseHolder, filling a baseHolder
 * for a position from getItems. Rows are added with addItems. A click on a row goes to the
 * ItemClickListener set with setListener, together with that row's extra, current position and
 * url.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevel.lcb.decemberthree.util.ItemClickListener;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;
    private ItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The first list passed in becomes the backing list itself, with no copy. Later calls append
     * into that same list, so it must be mutable.
     */
    public void addItems(List<T> items) {
        if (this.items == null) this.items = items;
        else this.items.addAll(this.items.size(), items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Before the first addItems the list is null, which counts as zero rows.
        return null == items ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseHolder(parent, viewType);
    }

    @NonNull
    public baseHolder createBaseHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_base, parent, false);
        // The listener is copied into each holder when it is created, so setListener must come
        // before rows are created; holders made earlier keep the listener that was current then.
        return new baseHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBaseHolder((baseHolder) holder, position);
    }

    public abstract void bindBaseHolder(@NonNull baseHolder holder, int position);

    static class baseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item_img)
        RoundedImageView itemImg;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_delete)
        TextView itemDelete;
        /**
         * Starts as an empty string, so clicks on rows that never got setExtra pass a non-null
         * extra.
         */
        private String extra = "";
        private String url;
        private ItemClickListener clickListener;

        public baseHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        // Items without a url are not clickable
        @Override
        public void onClick(View v) {
            if (null == url || url.isEmpty()) return;
            clickListener.onItemClick(extra, getAdapterPosition(), url);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
