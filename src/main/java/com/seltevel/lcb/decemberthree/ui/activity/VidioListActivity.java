/*
 * Shows a list of video entries for the logged-in user. onCreate binds the views and checks for a
 * user session, finishing at once if there is none. Otherwise initViews sets up the RecyclerView
 * and asks a VideoPresenter to load videos with the session's token, user id and type. Results
 * come back through the VideoView listener, which appends the items to the adapter or shows a
 * toast, then hides the progress bar. liveActivity links the lifecycle to these callbacks: it is
 * set in onCreate and cleared in onDestroy, and both callbacks return early once it is null.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.presenter.VideoPresenter;
import com.seltevel.lcb.decemberthree.servise.view.VideoView;
import com.seltevel.lcb.decemberthree.servise.model.VedioBean;
import com.seltevel.lcb.decemberthree.ui.adapter.VedioAdapter;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public class VidioListActivity extends AppCompatActivity {

    @BindView(R.id.go_back)
    ImageView goBack;
    @BindView(R.id.vidio_listt)
    RecyclerView vidioListt;
    @BindView(R.id.video_title)
    TextView title;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    // Cleared in onDestroy so late callbacks are ignored
    private AppCompatActivity liveActivity;

    /**
     * Read once in onCreate; initViews dereferences it for the load request, so initViews may run
     * only after the null check has passed.
     */
    private UserInfo userSession;

    private VideoPresenter listRequest;
    private VedioAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vidiolist);
        ButterKnife.bind(this);
        liveActivity = this;
        userSession = AppUtils.getUserInfo();
        if (userSession == null) {
            AppUtils.showToast(this, "请先登录...");
            // The return keeps initViews from running with a null session, which would throw when
            // the token is read.
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        title.setText("视频中心");
        goBack.setVisibility(View.VISIBLE);
        vidioListt.setLayoutManager(new LinearLayoutManager(this));
        vidioListt.setHasFixedSize(true);
        // Reuses an adapter that already exists instead of replacing it, so items it holds are
        // kept.
        if (adapter == null) adapter = new VedioAdapter(this);
        vidioListt.setAdapter(adapter);
        // The presenter reports back through listener, which must be non-null by now; field
        // initializers run before onCreate, so it is.
        listRequest = new VideoPresenter(this, listener);
        listRequest.loadVideos(231, 1,
                userSession.getToken(),
                userSession.getUserId(),
                userSession.getType());
    }

    private VideoView listener = new VideoView() {
        @Override
        public void showVideo(VedioBean bean) {
            AppUtils.log("---------vedio: " + bean.getMsg());
            AppUtils.log("---------vedio: " + bean.getCode());
            AppUtils.log("---------vedio: " + bean.getData());
            if (liveActivity == null) return;
            if (bean.getCode() == 200) {
                // Only the first entry of data is read, so a 200 response is expected to carry at
                // least one entry; a null or empty list in it adds nothing.
                List<VedioBean.DataBean.ListBean> list = bean.getData().get(0).getList();
                if (list != null && !list.isEmpty())
                    adapter.addItems(list);
            } else
                AppUtils.showToast(liveActivity, bean.getMsg());
            // Runs for both the success and the error branch, so the spinner stops whenever a
            // response reaches a live activity.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void showVideoError(String error) {
            if (liveActivity == null) return;
            AppUtils.showToast(liveActivity, "网络异常");
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
    };

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so any presenter callback arriving afterwards returns
        // without touching views or showing toasts.
        liveActivity = null;
        super.onDestroy();
    }
}
