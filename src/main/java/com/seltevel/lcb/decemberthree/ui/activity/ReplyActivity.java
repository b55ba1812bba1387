/*
 * Shows one comment's reply thread: header text taken from the launching intent, a paged reply
 * list loaded through ReplyPresenter, pull-to-refresh and load-more gestures, and an input for
 * posting a new reply. onCreate needs a non-empty "id" extra and a logged-in user. Without the id
 * it finishes, and without the user it shows the not-logged-in text and stops before creating the
 * adapter or presenter. Load results come back through replyCallback, which fills the adapter and
 * calls onLoadFinished to stop the spinners. Posting goes straight through ApiClient, and on
 * success the list is reset to page 1 and reloaded.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.presenter.ReplyPresenter;
import com.seltevel.lcb.decemberthree.servise.view.ReplyView;
import com.seltevel.lcb.decemberthree.servise.model.ReplyBean;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.ui.adapter.SquareReplyRepluAdapter;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ReplyActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and cannot be used before that call.
     */
    @BindView(R.id.mr_parogressbar)
    ProgressBar mrParogressbar;
    @BindView(R.id.mr_time_ouot)
    TextView mrTimeOuot;
    @BindView(R.id.mr_recycler)
    RecyclerView mrRecycler;
    @BindView(R.id.mr_fresh_layout)
    SmartRefreshLayout mrFreshLayout;
    @BindView(R.id.mr_unlogin)
    TextView mrUnlogin;
    @BindView(R.id.mr_input)
    EditText mrInput; @BindView(R.id.mr_head)
    RoundedImageView mrHead;
    @BindView(R.id.mr_nick)
    TextView mrNick;
    @BindView(R.id.mr_time)
    TextView mrTime;
    @BindView(R.id.mr_content)
    TextView mrContent;

    /**
     * Assigned only after the login check passes. Every network callback returns early while it is
     * null, so results arriving for an activity that never finished setup are ignored.
     */
    private Activity activity;

    /**
     * Kept so initList can read the header extras "nick", "time" and "content" after onCreate has
     * checked "id".
     */
    private Intent intent;//数据
    private String replyId;

    /**
     * A 1-based page number sent with every load. Load-more adds one before requesting, while
     * refresh and a successful post set it back to 1. For example, two pull-ups after the first
     * load request page 3.
     */
    private int page=1;
    /**
     * A null value means no user is logged in. The load, retry and post paths all read its name,
     * token and id.
     */
    private UserInfo userInfo;

    private SquareReplyRepluAdapter adapter;
    private ReplyPresenter replyListRequest;
    /**
     * The presenter reports through this object. Both methods end in onLoadFinished, so the
     * spinners stop whatever the outcome.
     */
    private ReplyView replyCallback = new ReplyView() {
        @Override
        public void showReply(ReplyBean replyBean) {
            if(activity==null) return ;
            // A load counts as a success only with code 200 and a non-empty list. A code-200 reply
            // with an empty list counts as failed, which turns load-more off.
            int code = replyBean.getCode();
            boolean isSucceed=false;
            if (code == 200) {
                List<ReplyBean.DataBean> data = replyBean.getData();
                if (data!=null&&!data.isEmpty()) {
                    isSucceed=true;
                    adapter.setData(data);
                }
            }
            onLoadFinished(isSucceed);
        }

        @Override
        public void showReplyError(String error) {
            if(activity==null) return ;
            // Only an error text containing "timeout" swaps the progress bar for the tappable
            // retry text. The error string is read directly, so it must not be null.
            if (error.contains("timeout")&&mrTimeOuot!=null&&mrParogressbar!=null) {
                mrTimeOuot.setVisibility(View.VISIBLE);
                mrParogressbar.setVisibility(View.GONE);
            }
            onLoadFinished(false);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.bind(this);
        intent = getIntent();
        replyId = intent.getStringExtra("id");
        // finish does not end onCreate, so the return keeps the code below from running without a
        // reply id.
        if (replyId==null||replyId.isEmpty()) {
            finish();return;
        }
        userInfo = AppUtils.getUserInfo();
        // With no user, both gestures are disabled and the method returns before activity, the
        // adapter or the presenter are set, so none of the list code runs.
        if (userInfo == null) {
            mrFreshLayout.setEnableLoadMore(false);
            mrFreshLayout.setEnableRefresh(false);
            mrParogressbar.setVisibility(View.GONE);
            mrUnlogin.setVisibility(View.VISIBLE);
            return;
        } else {
            mrFreshLayout.setEnableLoadMore(true);
            mrFreshLayout.setEnableRefresh(true);
            mrParogressbar.setVisibility(View.VISIBLE);
            mrUnlogin.setVisibility(View.GONE);
        }
        // Must come before initList, which passes activity as the context for the layout manager,
        // the adapter and the presenter.
        activity = this;
        initList();
        bindRefreshListeners();
    }

    /**
     * Fills the header from the intent extras, sets up the vertical list and requests the first
     * page.
     */
    private void initList() {
        //头部信息
        mrNick.setText(intent.getStringExtra("nick"));
        mrTime.setText(intent.getStringExtra("time"));
        mrContent.setText(intent.getStringExtra("content"));
        mrRecycler.setHasFixedSize(true);
        mrRecycler.setNestedScrollingEnabled(false);
        mrRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // An adapter that already exists is reused rather than replaced.
        if (adapter == null) {
            adapter = new SquareReplyRepluAdapter(activity);
        }
        mrRecycler.setAdapter(adapter);
        replyListRequest = new ReplyPresenter(activity,replyCallback);
        replyListRequest.loadReplies(replyId,userInfo.getUserName(), userInfo.getToken(), userInfo.getUserId(), page);
    }
    /**
     * Any failed or empty load turns load-more off. Within this class, only onCreate turns it back
     * on, so after a short last page the pull-up gesture stays off.
     */
    private void onLoadFinished(boolean isSucceed) {
        if (!isSucceed) {
            mrFreshLayout.setEnableLoadMore(false);
        }
        mrParogressbar.setVisibility(View.GONE);
        // Both gestures are finished because this method is not told which one started the load.
        mrFreshLayout.finishLoadMore();
        mrFreshLayout.finishRefresh();
    }
    private void bindRefreshListeners() {
        mrFreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and empties the rows first, so the reloaded page
                // does not appear after the old rows.
                page = 1;
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    mrParogressbar.setVisibility(View.VISIBLE);
                }
                replyListRequest.loadReplies(replyId,userInfo.getUserName(), userInfo.getToken(), userInfo.getUserId(), page);
            }
        });
        mrFreshLayout.setOnLoadMoreListener( new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and is not rolled back if that page
                // fails.
                page++;
               replyListRequest.loadReplies(replyId,userInfo.getUserName(), userInfo.getToken(), userInfo.getUserId(), page);
            }
        });
    }

    /**
     * Handles the back, post and timeout-retry views, telling them apart by id.
     */
    @OnClick({R.id.mr_back, R.id.mr_write, R.id.mr_time_ouot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mr_write:
                // Without a logged-in user onCreate returned early, so there is nothing to post as.
                if (userInfo == null) {
                    AppUtils.showToast(this, "未登录");
                    break;
                }
                // Only non-empty input, as judged by AppUtils.isNotEmpty, is sent. Anything else
                // only shows a prompt.
                String input = mrInput.getText().toString();
                if (AppUtils.isNotEmpty(input)) {
                    submitComment(input);
                } else {
                    AppUtils.showToast(activity, "请先输入内容...");
                }
                break;
            case R.id.mr_back:
                finish();
                break;
            case R.id.mr_time_ouot:
              // The retry reloads the same page number that timed out.
              replyListRequest.loadReplies(replyId,userInfo.getUserName(), userInfo.getToken(), userInfo.getUserId(), page);
                break;
        }
    }

    /**
     * Sends the reply text under the current comment id with the user's credentials. The result is
     * handled asynchronously in the callback below.
     */
    private void submitComment(String input) {
        ApiClient.getInstance().getApiService().addReply("App.Comment_ReplyCURD.Add",userInfo.getUserId(), userInfo.getToken(), userInfo.getUserName(), replyId, input)
                .enqueue(new Callback<RequestSuccessfulBean>() {
                    @Override
                    public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                        if(activity==null) return ;
                        // An HTTP error status leaves no parsed body, and counts as a network error.
                        if (response.body() == null) {
                            AppUtils.showToast(activity, "网络异常");
                            return;
                        }
                        // Only code 200 with data equal to 1 counts as posted. A code-200 reply
                        // with any other data value changes nothing on screen.
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() == 1) {
                                //重置
                                page = 1;
                                if (adapter.getData() != null) {
                                    // Rows are cleared and the list told at once, since the reload
                                    // that follows may fail or come back empty.
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                // The list is reloaded from page 1 so the new reply shows up, and
                                // the input is cleared for the next post.
                                replyListRequest.loadReplies(replyId,userInfo.getUserName(), userInfo.getToken(), userInfo.getUserId(), page);
                                mrInput.setText("");
                                mrInput.setHint("请输入...");
                            }
                        } else {
                            // For non-200 codes the server's own message is shown to the user.
                            AppUtils.showToast(activity, response.body().getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Call<RequestSuccessfulBean> call, Throwable t) {
                        if(activity==null) return ;
                        AppUtils.showToast(activity, "网络异常");
                    }
                });
    }

}
