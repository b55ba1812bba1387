/*
 * Shows found entries using BaseAdapter's shared row. Each row gets a title, a creation time, a
 * thumbnail loaded with Glide when there is one, and a url that makes the row clickable.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.seltevel.lcb.decemberthree.servise.model.FoundBean;

public class FoundAdapter extends BaseAdapter {

    public FoundAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindBaseHolder(@NonNull baseHolder holder, int position) {
        // The cast assumes every item added to this adapter is a FoundBean.DataBean.
        FoundBean.DataBean bean = (FoundBean.DataBean) getItems().get(position);
        holder.itemTitle.setText(bean.getTitle());
        holder.itemTime.setText(bean.getCreatedTime());
        String thumb = bean.getThumb();
        // A null or empty thumbnail hides the image instead of loading nothing.
        if (thumb == null || thumb.isEmpty()) {
            holder.itemImg.setVisibility(View.GONE);
        } else {
            Glide.with(getContext()).asBitmap().load(thumb)
                    .into(holder.itemImg);
            // Visibility is set again on every bind because a recycled holder may have been hidden
            // by an earlier row without a thumbnail.
            holder.itemImg.setVisibility(View.VISIBLE);
        }
        holder.setUrl(bean.getUrl());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBaseHolder((baseHolder) holder, position);
    }
}
