/*
 * Shows videos in a RecyclerView, one row per item with a player, a thumbnail, a title, a collect
 * label and a praise label that shows the laud count. Clicking either label sends a request. Items
 * come in through addItems, which keeps the first list and appends later ones, and getItems
 * returns that same list. Each bound holder stores its item's id. collect and praise send that id,
 * and their replies update the item found from the holder's position at click time. A successful
 * collect marks the item and raises and saves the user's collect count; praise toggles the lauded
 * state and the count on both the label and the item.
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

public class VedioAdapter2 extends RecyclerView.Adapter {

    /**
     * Null until the first addItems call. getItemCount reports 0 while it is null, so binding
     * never reads it in that state.
     */
    private List<VedioBean.DataBean.ListBean> items;
    private Context context;
    /**
     * User record read once at construction. Both requests read its token, id and type, and
     * collect's callback updates and saves this object.
     */
    private UserInfo user;
    /**
     * Starts at 0; while it is 0, getItemCount uses the list size.
     */
    private int limit;

    public VedioAdapter2(Context context) {
        this.context = context;
        user = AppUtils.getUserInfo();
    }

    /**
     * The first call adopts the caller's list itself, and later calls append into it. Every call
     * redraws all rows.
     */
    public void addItems(List<VedioBean.DataBean.ListBean> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(this.items.size(), items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so the caller sees the is_collect, is_laud and laud_num
     * values the callbacks write into the items. Returns null before the first addItems call.
     */
    public List<VedioBean.DataBean.ListBean> getItems(){
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createVedioHolder2(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindVedioHolder2((VedioHolder2) holder, position);
    }

    // a non-zero limit replaces the list size as the item count
    @Override
    public int getItemCount() {
        return limit != 0 ? items != null ? limit : 0 : items != null ? items.size() : 0;
    }

    @NonNull
    public VedioHolder2 createVedioHolder2(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video2, parent, false);
        return new VedioHolder2(view);
    }

    /**
     * Draws the collect state from is_collect and the praise state from is_laud, where 1 means
     * lauded. laud_num is a string and is shown exactly as stored.
     */
    public void bindVedioHolder2(@NonNull VedioHolder2 holder, int position) {
        VedioBean.DataBean.ListBean bean = items.get(position);

        holder.iv2Jz.setUp(
                bean.getMp4()
                , 0);
        Glide.with(context).asBitmap()
                .load(bean.getImg())
                .into(holder.iv2Jz.thumbImageView);
        holder.iv2Title.setText(bean.getTitle());
        // is_collect == 0 means the video is already collected
        if (bean.getIs_collect() == 0) {
            holder.ivLike.setSelected(true);
            holder.ivLike.setText("已收藏");
        }else {
            holder.ivLike.setSelected(false);
            holder.ivLike.setText("未收藏");
        }
        holder.ivPraise.setText(bean.getLaud_num());
        holder.ivPraise.setSelected(bean.getIs_laud() == 1);
        // Must be set on every bind so that a recycled holder sends and compares the id of the
        // item it now shows.
        holder.setVideoId(bean.getId());
    }

    class VedioHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv2_jz)
        JZVideoPlayerStandard iv2Jz;
        @BindView(R.id.iv_like)
        TextView ivLike;
        @BindView(R.id.iv_praise)
        TextView ivPraise;
        @BindView(R.id.iv2_title)
        TextView iv2Title;

        /**
         * Id of the item last bound to this holder; both requests send it.
         */
        private String videoId;

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public VedioHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both labels share this handler, and the clicked view's id chooses between collect and
         * praise.
         */
        @OnClick({R.id.iv_like, R.id.iv_praise})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_like:
                    collect();
                    break;
                case R.id.iv_praise:
                    praise();
                    break;
            }
        }

        private void collect() {
            // Local time of the click, sent to the server as the collect time.
            String time = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss")
                    .format(new Date(System.currentTimeMillis()));
            // The item is looked up by the holder's position at click time, and the reply updates
            // that same item.
            VedioBean.DataBean.ListBean listBean = items.get(getAdapterPosition());
            // Sends the item's title, mp4 URL and image with the holder's videoId, the user's
            // token, id and type, and the fixed method name and "mp4" type.
            ApiClient.getInstance().getApiService().collect("App.Mixed_Fx678.Collect", user.getToken()
                    , user.getUserId(), user.getType(), listBean.getTitle(), listBean.getMp4()
                    , time, "mp4", listBean.getImg(), videoId)
                    .enqueue(new Callback<RequestSuccessfulBean>() {
                        @Override
                        public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                            if (context == null) {
                                return;
                            }
                            // Only code 200 with data above zero changes anything. Other replies,
                            // and HTTP errors with no body, are dropped silently.
                            if (response.body() != null && response.body().getCode() == 200) {
                                int data = response.body().getData();
                                AppUtils.log("-------------collect data: " + data);
                                if (data > 0) {
                                    // The row may show another item by now, so the view is marked
                                    // only while it still shows the clicked one.
                                    if (listBean.getId().equals(videoId)) {
                                        ivLike.setSelected(true);
                                        ivLike.setText("已收藏");
                                    }
                                    // The item is always updated on success, so any later bind of
                                    // it draws the collected label.
                                    listBean.setIs_collect(0);

                                    // The count is stored as a string, and null or the text "null"
                                    // counts as none. So the first collect stores "1", and a
                                    // stored "4" becomes "5".
                                    String collectNum = user.getCollectNum();
                                    if (collectNum != null && !collectNum.equals("null")) {
                                        int i = Integer.valueOf(collectNum);
                                        i++;
                                        AppUtils.log("-------------num: " + i);
                                        user.setCollectNum(String.valueOf(i));
                                    } else {
                                        user.setCollectNum("1");
                                    }
                                    // Saves the changed user record once for each reply whose data
                                    // is above zero.
                                    MyApp.getInstance().getDaoSession().getUserInfoDao().update(user);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestSuccessfulBean> call, Throwable t) {
                            if (context == null) {
                                return;
                            }
                            // Unlike an error reply, a transport failure logs the throwable and
                            // shows the network-error toast.
                            AppUtils.log("-------------collect t: " + t.toString());
                            AppUtils.showToast(context, "网络异常");
                        }
                    });
        }

        /**
         * The server's reply, not the label's current selected state, decides whether this click
         * counts as a laud or a withdrawal.
         */
        private void praise() {
            // The item is looked up at click time, and the reply updates that same item.
            VedioBean.DataBean.ListBean listBean = items.get(getAdapterPosition());
            ApiClient.getInstance().getApiService().likeComment("App.Mixed_Fx678.Laud"
                    , user.getToken(), user.getType(), user.getUserId(), videoId)
                    .enqueue(new Callback<RequestSuccessfulBean>() {
                        @Override
                        public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                            if (context == null) {
                                return;
                            }
                            if (response.body() == null) {
                                // An HTTP error has no body: shown as a request failure.
                                AppUtils.showToast(context, "网络异常");
                            } else if (response.body().getCode() == 200) {
                                // data == 0: the video was just lauded, otherwise the laud was withdrawn
                                int laud = response.body().getData();
                                // Both the label text and the item's laud_num must hold whole
                                // numbers, because each is parsed and moved by one. For example, a
                                // label showing "12" with a fresh laud becomes "13", and laud_num
                                // also rises by one.
                                int lauded_num = Integer.valueOf(ivPraise.getText().toString());

                                int laud_num = Integer.valueOf(listBean.getLaud_num());

                                if (laud == 0) {
                                    ivPraise.setText((lauded_num + 1) + "");
                                    ivPraise.setSelected(true);
                                    listBean.setIs_laud(1);
                                    listBean.setLaud_num((laud_num + 1) + "");
                                } else {
                                    ivPraise.setText((lauded_num - 1) + "");
                                    ivPraise.setSelected(false);
                                    listBean.setIs_laud(0);
                                    listBean.setLaud_num((laud_num - 1) + "");
                                }

                            } else {
                                // A body with any code other than 200 shows the server's msg as a
                                // toast and changes nothing else.
                                AppUtils.showToast(context, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestSuccessfulBean> call, Throwable t) {
                            if (context == null) {
                                return;
                            }
                            // A transport failure shows the same network-error toast as a reply
                            // with no body.
                            AppUtils.showToast(context, "网络异常");
                        }
                    });
        }

    }
}
