/*
 * Shows the signed-in user's own posts in a pull-to-refresh list, or a login prompt when no user
 * is stored. onCreate reads the user through AppUtils.getUserInfo. With a user, it builds the
 * list, sends the first request through SquarePresenter, and sets up refresh and load-more, which
 * reuse that presenter and the shared page counter. Every response arrives in callback, which
 * fills the adapter and ends the refresh state through finishRefresh. initList must run before
 * setupRefresh's listeners can fire, because they use the squareRequest and adapter it creates.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.greendao.gen.UserInfoDao;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.model.SquareBean;
import com.seltevel.lcb.decemberthree.servise.presenter.SquarePresenter;
import com.seltevel.lcb.decemberthree.servise.view.SquareView;
import com.seltevel.lcb.decemberthree.ui.adapter.SquareAdapter;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyIssueActivity extends AppCompatActivity {
    @BindView(R.id.mr_recycler)
    RecyclerView mrRecycler;
    @BindView(R.id.mr_unlogin)
    TextView mrUnlogin;
    @BindView(R.id.mr_title)
    TextView mrTitle;
    @BindView(R.id.mr_fresh_layout)
    SmartRefreshLayout mrFreshLayout;
    @BindView(R.id.mr_time_ouot)
    TextView mrTimeOuot;
    @BindView(R.id.mr_parogressbar)
    ProgressBar mrProgressbar;

    private UserInfoDao userInfoDao;
    private UserInfo userInfo;
    /**
     * Page number sent with each request. Pull-to-refresh resets it to 1 and each load-more adds
     * one, so after two load-mores it is 3.
     */
    private int page = 1;
    private SquarePresenter squareRequest;//广场列表
    /**
     * Set in onCreate and cleared in onDestroy; finishRefresh checks it so that a response
     * arriving after the screen is gone leaves the refresh layout alone.
     */
    private Activity activity;
    private SquareAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collectz_and_issue);
        ButterKnife.bind(this);
        activity = this;

        //数据库相关
        userInfoDao = MyApp.getInstance().getDaoSession().getUserInfoDao();
        userInfo = AppUtils.getUserInfo();

        if (userInfo != null) {
            mrUnlogin.setVisibility(View.GONE);
            initList();
            setupRefresh();
        } else {
            // With no user there is nothing to request, so the spinner is hidden and both pull
            // gestures are turned off, leaving only the login prompt active.
            mrProgressbar.setVisibility(View.GONE);
            mrFreshLayout.setEnableLoadMore(false);//设置加载状态
            mrFreshLayout.setEnableRefresh(false);//设置刷新状态
            mrUnlogin.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        mrTitle.setText("我的发布");
        //初始化列表
        mrRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mrRecycler.setNestedScrollingEnabled(false);
        mrRecycler.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new SquareAdapter(activity, userInfo);
        }
        mrRecycler.setAdapter(adapter);
        squareRequest = new SquarePresenter(activity, callback);
        // Requests page 1; the presenter reports back through callback instead of returning data
        // here.
        squareRequest.loadSquare(page, userInfo.getType(), userInfo.getToken(), userInfo.getUserId());

    }

    private SquareView callback = new SquareView() {
        @Override
        public void showSquare(SquareBean bean) {//我的发布列表
            int code = bean.getCode();
            boolean isData = false;
            // Only a response with code 200 and a non-empty data list reaches the adapter. Any
            // other code, a null list or an empty list counts as no data; for example, an empty
            // page 3 leaves the adapter untouched and turns off load-more.
            if (code == 200) {
                List<SquareBean.DataBean> dataBeans = bean.getData();
                if (dataBeans != null && !dataBeans.isEmpty()) {
                    isData = true;
                    adapter.setData(dataBeans);
                }
            }
            finishRefresh(isData);
        }

        @Override
        public void showSquareError(String error) {
            // Case-sensitive substring match on the error text. Only a match shows the timeout
            // notice, but every error ends the refresh and turns off load-more.
            if (error.contains("timeout")) {
                mrTimeOuot.setVisibility(View.VISIBLE);
            }
            finishRefresh(false);
        }
    };

    /**
     * Stops both the refresh and load-more animations and hides the spinner; a false flag also
     * turns off load-more. Nothing in this class turns load-more back on, so after an empty or
     * failed page only pull-to-refresh fetches again.
     */
    private void finishRefresh(boolean flag) {
        if (activity == null) {
            return;
        } else if (mrFreshLayout != null) {//结束刷新加载
            if (flag) {
            } else {
                mrFreshLayout.setEnableLoadMore(false);
            }
            mrFreshLayout.finishRefresh();//结束刷新
            mrFreshLayout.finishLoadMore();//结束加载
            //隐藏进度条
            if (mrProgressbar != null) {
                mrProgressbar.setVisibility(View.GONE);
            }
        }
    }

    private void setupRefresh() {
        mrFreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Restarts from the first page. The current items are cleared and the spinner
                // shown before the request, so old rows do not stay on screen while the new page
                // loads.
                page = 1;
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    mrProgressbar.setVisibility(View.VISIBLE);
                }
                //刷新请求
                squareRequest.loadSquare(page, userInfo.getType(), userInfo.getToken(), userInfo.getUserId());
            }
        });
        mrFreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter goes up before the request is sent, so the first load-more asks for
                // page 2.
                page++;
                //加载更多请求
                squareRequest.loadSquare(page, userInfo.getType(), userInfo.getToken(), userInfo.getUserId());
            }
        });
    }

    @OnClick({R.id.mr_back, R.id.mr_unlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mr_back:
                finish();
                break;
            // User info is read only in onCreate, so this screen keeps its logged-out state when
            // the user comes back from LRActivity.
            case R.id.mr_unlogin:
                //登录
                startActivity(new Intent(activity, LRActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        activity = null;
        super.onDestroy();
    }
}
