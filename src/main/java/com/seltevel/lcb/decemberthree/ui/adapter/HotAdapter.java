/*
 * Lists hot items by title. Tapping a row opens ContentActivity with a url built from a fixed
 * backend address and the item's encoded page url, along with the item's title. The adapter keeps
 * its own appended list, and a limit field can cap the row count in getItemCount.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltevel.lcb.decemberthree.servise.model.HotBean;
import com.seltevel.lcb.decemberthree.ui.activity.ContentActivity;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<HotBean.DataBean> items;

    // When non-zero, caps the number of items shown
    private int limit = 0;

    public HotAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<HotBean.DataBean> items) {
        // The first list is stored without a copy, and later lists are appended into it.
        if (this.items == null) this.items = items;
        else this.items.addAll(this.items.size(), items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHotHolder(parent, viewType);
    }

    @NonNull
    public HotHolder createHotHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot, parent, false);
        return new HotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHotHolder((HotHolder) holder, position);
    }

    public void bindHotHolder(@NonNull HotHolder holder, int position) {
        HotBean.DataBean bean = items.get(position);
        holder.itContent.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        // With limit 0 the count is the list size, so 12 items give 12 rows. With limit 5 and 12
        // items there are 5 rows. A null list gives 0 in both cases.
        return limit == 0 ? (items == null ? 0 : items.size()) :
                (items == null ? 0 : limit);
    }

    class HotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.it_nb)
        TextView itNb;
        @BindView(R.id.it_content)
        TextView itContent;

        public HotHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition picks the item at the row's current position, not the position it
            // was bound at.
            HotBean.DataBean bean = items.get(getAdapterPosition());
            // Uri.encode percent-escapes the page url so that its own ? and & characters stay
            // inside the single url parameter and do not split the outer query.
            context.startActivity(new Intent(context, ContentActivity.class)
                    .putExtra("url",
                            "http://backend.example/index.php/Home/interface5/fhw_rdnews?url="
                                    + Uri.encode(bean.getPageUrl()))
                    .putExtra("title", bean.getTitle()));
        }
    }
}
