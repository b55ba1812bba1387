/*
 * Shows videos in a RecyclerView, one row per item with a player, a thumbnail, a title and a
 * collect label, and sends a collect request when that label is clicked. Items arrive through
 * addItems, which keeps the first list it receives and appends later lists into it, then redraws
 * every row. setLimit can cap how many rows appear. Each bound holder records its item's id;
 * collect sends that id and compares it with the holder's id again when the reply comes. A
 * successful collect marks the item, raises the user's collect count and saves the user record
 * through the app's DAO session.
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
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.model.VedioBean;
import com.seltevel.lcb.newyear.decemberthree.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VedioAdapter extends RecyclerView.Adapter {

    /**
     * Null until the first addItems call. getItemCount reports 0 while it is null, so binding
     * never reads it in that state.
     */
    private List<VedioBean.DataBean.ListBean> items;
    private Context context;
    /**
     * User record read once at construction. collect reads its token, id and type, and the collect
     * callback updates and saves this same object.
     */
    private UserInfo user;
    /**
     * Zero, the default, means no cap on the row count.
     */
    private int limit;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public VedioAdapter(Context context) {
        this.context = context;
        user = AppUtils.getUserInfo();
    }

    /**
     * The first call keeps the caller's list itself as the adapter's list, so later calls append
     * into that list and the caller sees it grow. For example, calls with 10 and then 5 items
     * leave 15 items, and every row is rebound, not only the 5 new ones.
     */
    public void addItems(List<VedioBean.DataBean.ListBean> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(this.items.size(), items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createVedioHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindVedioHolder((VedioHolder) holder, position);
    }

    // a non-zero limit caps the list size as the item count
    @Override
    public int getItemCount() {
        // With limit 3 and ten loaded items, three rows show; with two loaded, two. With nothing
        // loaded, the count is 0 whatever the limit.
        return limit != 0 ? items != null ? Math.min(limit, items.size()) : 0 : items != null ? items.size() : 0;
    }

    @NonNull
    public VedioHolder createVedioHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VedioHolder(view);
    }

    /**
     * Points the player at the item's mp4 URL and loads the item's image as a bitmap into the
     * player's thumbnail view before setting the title and the collect label.
     */
    public void bindVedioHolder(@NonNull VedioHolder holder, int position) {
        VedioBean.DataBean.ListBean bean = items.get(position);

        holder.jiaozi.setUp(
                bean.getMp4()
                , 0);
        Glide.with(context).asBitmap()
                .load(bean.getImg())
                .into(holder.jiaozi.thumbImageView);
        holder.title.setText(bean.getTitle());

        // is_collect == 0 means the video is already collected
        if (bean.getIs_collect() == 0) {
            holder.ivLike.setSelected(true);
            holder.ivLike.setText("已收藏");
        }else {
            holder.ivLike.setSelected(false);
            holder.ivLike.setText("未收藏");
        }

        // Must be set on every bind, because a recycled holder would otherwise keep the previous
        // item's id, and collect both sends this id and checks it on reply.
        holder.setVideoId(bean.getId());
    }

    class VedioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jiaozi)
        JZVideoPlayerStandard jiaozi;
        @BindView(R.id.iv_like)
        TextView ivLike;
        @BindView(R.id.iv_title)
        TextView title;
        /**
         * Id of the item last bound to this holder; each rebind replaces it.
         */
        private String videoId;

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public VedioHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields and wires the like-label click from itemView; the fields
            // stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the like label is wired to this handler, so any click that arrives here leads to
         * collect.
         */
        @OnClick(R.id.iv_like)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_like:
                    collect();
                    break;
            }
        }

        private void collect() {
            // Local time of the click, sent to the server as the collect time.
            String time = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss")
                    .format(new Date(System.currentTimeMillis()));
            // The item is looked up by the holder's position at click time, not the position it
            // was bound with, and the reply updates that same item.
            VedioBean.DataBean.ListBean listBean = items.get(getAdapterPosition());
            // Sends the item's title, mp4 URL and image with the holder's videoId, the user's
            // token, id and type, and the fixed method name and "mp4" type.
            Call<RequestSuccessfulBean> call = ApiClient.getInstance().getApiService().collect("App.Mixed_Fx678.Collect", user.getToken()
                    , user.getUserId(), user.getType(), listBean.getTitle(), listBean.getMp4()
                    , time, "mp4", listBean.getImg(), videoId);

            AppUtils.log("-------------collect UserId: " + user.getUserId());
            AppUtils.log("-------------collect Type: " + user.getType());
            AppUtils.log("-------------collect Title: " + listBean.getTitle());
            AppUtils.log("-------------collect Mp4: " + listBean.getMp4());
            AppUtils.log("-------------collect img: " + listBean.getImg());
            AppUtils.log("-------------collect id: " + listBean.getId());

            // The callback runs after the request completes, and by then the row may have been
            // rebound to another item.
            call.enqueue(new Callback<RequestSuccessfulBean>() {
                @Override
                public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                    if (context == null) {
                        return;
                    }
                    // Only code 200 with data above zero marks the item collected. Any other reply,
                    // or an HTTP error with no body, changes nothing on screen and shows no message.
                    if (response.body() != null && response.body().getCode() == 200) {
                        int data = response.body().getData();
                        AppUtils.log("-------------collect data: " + data);
                        if (data > 0) {
                            // The row may have been recycled for another item since the click, so
                            // the view is marked only while it still shows the clicked item.
                            if (listBean.getId().equals(videoId)) {
                                ivLike.setSelected(true);
                                ivLike.setText("已收藏");
                            }
                            // The item itself is always updated on success, so the next time any
                            // row binds it, the row draws it as collected.
                            listBean.setIs_collect(0);

                            // The count is stored as a string, and null or the text "null" counts
                            // as none. So the first collect stores "1", and a stored "4" becomes
                            // "5".
                            String collectNum = user.getCollectNum();
                            if (collectNum != null && !collectNum.equals("null")) {
                                int i = Integer.valueOf(collectNum);
                                i++;
                                AppUtils.log("-------------num: " + i);
                                user.setCollectNum(String.valueOf(i));
                            } else {
                                user.setCollectNum("1");
                            }
                            // Saves the changed user record once for each reply whose data is
                            // above zero.
                            MyApp.getInstance().getDaoSession().getUserInfoDao().update(user);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RequestSuccessfulBean> call, Throwable t) {
                    if (context == null) {
                        return;
                    }
                    // Unlike an error reply, a transport failure logs the throwable and shows the
                    // network-error toast.
                    AppUtils.log("-------------collect t: " + t.toString());
                    AppUtils.showToast(context, "网络异常");
                }
            });
        }

    }

}
