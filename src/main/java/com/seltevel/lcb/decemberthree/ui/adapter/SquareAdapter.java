/*
 * Shows square posts in a RecyclerView and lets the user reply to, like or delete them. setData
 * fills dataList, and bindHolder copies each post's author, content, time, like count, like state
 * and reply count into an item_square row, showing the delete control only on the current user's
 * posts. A click goes to onViewClicked, which records the clicked post and either opens the reply
 * screen or sends a like or delete request through that holder's presenter. The response callbacks
 * then change the recorded post, dataList and userInfo, and redraw the list where needed.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.presenter.CommentDeletePresenter;
import com.seltevel.lcb.decemberthree.servise.presenter.LikePresenter;
import com.seltevel.lcb.decemberthree.servise.view.SecondaryRequestView;
import com.seltevel.lcb.decemberthree.servise.view.TertiaryRequestView;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.model.SquareBean;
import com.seltevel.lcb.decemberthree.ui.activity.ReplyActivity;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SquareBean.DataBean> dataList;
    /**
     * Current user's record, shared with every holder. Its id decides who may delete a row, its
     * token and session id go with each request, and its issue count is lowered and saved after a
     * delete.
     */
    private UserInfo userInfo;

    public SquareAdapter(Context context,UserInfo userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    public List<SquareBean.DataBean> getData() {
        return dataList;
    }

    /**
     * The first call adopts the caller's list and later calls append to it. The callbacks below
     * read and remove from this same list, so getData reflects their changes.
     */
    public void setData(List<SquareBean.DataBean> data) {
        if (dataList == null) {
            this.dataList = data;
        } else {
            this.dataList.addAll(dataList.size(), data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SquareHolder) holder, position);
    }

    @NonNull
    public SquareHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square, parent, false);
        return new SquareHolder(view);
    }

    public void bindHolder(@NonNull SquareHolder holder, int position) {
        SquareBean.DataBean bean = dataList.get(position);
        holder.isNick.setText(bean.getUser());
        holder.isContent.setText(bean.getContent());
        holder.isTime.setText(bean.getTime());
        // Laud is the like count as text. A nonzero islaud, for example 1, checks the like button
        // and 0 clears it, so a recycled row always shows this post's own state.
        holder.isPraise.setText(bean.getLaud());
        if (bean.getIslaud() == 0) {
            holder.isPraise.setChecked(false);
        }else {
            holder.isPraise.setChecked(true);
        }
        holder.isMsg.setText(bean.getReply_num());
        holder.isHead.setImageResource(R.drawable.head_state);
        holder.isHead.setSelected(true);

        // The delete control shows only when the post's user id equals the current user's id. The
        // GONE branch hides it without keeping its space and stops a recycled row from showing it
        // on someone else's post.
        if (bean.getUser_id().equals(userInfo.getUserId())) {
            holder.isDelete.setVisibility(View.VISIBLE);
        }else{
            holder.isDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class SquareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.is_head)
        RoundedImageView isHead;
        @BindView(R.id.is_nick)
        TextView isNick;
        @BindView(R.id.is_delete)
        TextView isDelete;
        @BindView(R.id.is_time)
        TextView isTime;
        @BindView(R.id.is_content)
        TextView isContent;
        @BindView(R.id.is_msg)
        RadioButton isMsg;
        @BindView(R.id.is_praise)
        RadioButton isPraise;
        @BindView(R.id.is_recycler)
        RecyclerView isRecycler;

        /**
         * Post of the last accepted click. Both callbacks read it when their response arrives, so
         * they act on that post even if this holder has been rebound since.
         */
        private SquareBean.DataBean currentBean;
        /**
         * Each holder builds its own presenters with this holder's callbacks, so a response
         * returns to the holder that sent the request.
         */
        private LikePresenter praiseRequest;
        private TertiaryRequestView praiseCallback = new TertiaryRequestView() {
            @Override
            public void onRequestSuccess(RequestSuccessfulBean bean) {
                if (bean.getCode() == 200) {

                    // The count is parsed from the bean, not from the view, and moved by one. With
                    // laud "5", data 0 gives "6" and checked, and any other data gives "4" and
                    // unchecked. Bean and view are both updated so a later bind shows the same
                    // value.
                    int currentCount = Integer.valueOf(currentBean.getLaud());
                    // data 0: the like was added, otherwise it was taken back
                    if (bean.getData() == 0) {
                        isPraise.setText((currentCount + 1) + "");
                        isPraise.setChecked(true);
                        currentBean.setIslaud(1);
                        currentBean.setLaud((currentCount + 1) + "");
                    } else {
                        isPraise.setText((currentCount - 1) + "");
                        isPraise.setChecked(false);
                        currentBean.setIslaud(0);
                        currentBean.setLaud((currentCount - 1) + "");
                    }
                    // The holder may show another post by now: the list is then drawn again from the
                    // beans, so that row and the clicked post's row each show their own count.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION
                            || dataList.get(getAdapterPosition()) != currentBean) {
                        notifyDataSetChanged();
                    }

                } else {
                    // Any code other than 200 leaves the bean and view as they are and shows the
                    // server's message.
                    AppUtils.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onRequestError(String errorMsg) {
                // Error text containing "timeout" is replaced by a fixed timeout message; any
                // other text is shown unchanged.
                if (errorMsg.contains("timeout")) {
                    AppUtils.showToast(context, "网络超时");
                } else {
                    AppUtils.showToast(context, errorMsg);
                }
            }
        };
        private CommentDeletePresenter deleteRequest;
        private SecondaryRequestView deleteCallback = new SecondaryRequestView() {
            @Override
            public void onRequestSuccess(RequestSuccessfulBean bean) {
                // Only code 200 together with data 1 counts as a deletion; anything else shows the
                // server's message and keeps the row.
                if (bean.getCode() == 200 && bean.getData() == 1) {
                    // Removes the post that was clicked, wherever it is now, since the holder may
                    // have moved or been rebound while the request was pending.
                    dataList.remove(currentBean);
                    notifyDataSetChanged();

                    String issueCount = userInfo.getIssueCount();
                    AppUtils.log("---------- delete issue: " + issueCount);
                    // A missing count, or the text "null", is reset to "0" instead of being
                    // lowered; otherwise "3" becomes "2". The record is then written through the
                    // DAO so the stored user matches the new count.
                    if (issueCount == null || issueCount.equals("null")) {
                        userInfo.setIssueCount("0");
                    }else {
                        int count = Integer.valueOf(issueCount);
                        userInfo.setIssueCount((count - 1) + "");
                    }
                    MyApp.getInstance().getDaoSession().getUserInfoDao().update(userInfo);
                } else {
                    AppUtils.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onRequestError(String errorMsg) {
                AppUtils.showToast(context, errorMsg);
            }
        };

        public SquareHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list gets its vertical layout manager once per holder rather than on each
            // bind. Fixed size tells it that its own size does not depend on its contents.
            isRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            isRecycler.setHasFixedSize(true);
            praiseRequest = new LikePresenter(context, praiseCallback);
            deleteRequest = new CommentDeletePresenter(context, deleteCallback);
        }

        @OnClick({R.id.is_delete, R.id.is_msg, R.id.is_praise})
        public void onViewClicked(View view) {
            // Every click first records the post at this holder's position, and the callbacks
            // above read it. Right after a data change the position is unknown until the next
            // layout, and the click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            currentBean = dataList.get(getAdapterPosition());
            switch (view.getId()) {
                case R.id.is_delete:
                    // Delete takes user id, token, session id and post id in that order. The like
                    // call below takes token, session id, user id and post id, so the argument
                    // orders differ.
                    deleteRequest.deleteComment(userInfo.getUserId(), userInfo.getToken(), userInfo.getSessionId(), currentBean.getId());
                    break;
                case R.id.is_msg:
                    // The reply screen receives the post's author, time, content and id as extras
                    // named nick, time, content and id.
                    context.startActivity(new Intent(context, ReplyActivity.class)
                            .putExtra("nick", currentBean.getUser())
                            .putExtra("time", currentBean.getTime())
                            .putExtra("content",currentBean.getContent())
                            .putExtra("id", currentBean.getId()));
                    break;
                case R.id.is_praise:
                    // The same call serves both liking and unliking; the response's data, read in
                    // praiseCallback, says which one happened.
                    praiseRequest.likeComment(userInfo.getToken(), userInfo.getSessionId(), userInfo.getUserId(), currentBean.getId());
                    break;
            }
        }
    }
}
