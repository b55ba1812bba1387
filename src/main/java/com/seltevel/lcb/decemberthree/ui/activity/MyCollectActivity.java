/*
 * Shows the logged-in user's collected items in a paged RecyclerView with pull-to-refresh and
 * load-more. CollectListPresenter loads a page using the stored user's id, token and type and
 * reports back through collectCallback. The callback appends the items, then calls finishRefresh
 * to stop the indicators and save the current item count into the user record. Tapping an item
 * opens VideoActivity with its url and thumbnail. Without a stored user no request is made; the
 * mrUnlogin label, which opens LRActivity when tapped, is shown instead.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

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
import com.seltevel.lcb.decemberthree.util.ItemClickListener;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.presenter.CollectListPresenter;
import com.seltevel.lcb.decemberthree.servise.view.MyCollectView;
import com.seltevel.lcb.decemberthree.servise.model.MyCollectBean;
import com.seltevel.lcb.decemberthree.ui.adapter.MyCollectAdapter;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyCollectActivity extends AppCompatActivity {

    @BindView(R.id.mr_recycler)
    RecyclerView mrRecycler;
    @BindView(R.id.mr_fresh_layout)
    SmartRefreshLayout mrFreshLayout;
    @BindView(R.id.mr_title)
    TextView mrTitle;
    @BindView(R.id.mr_parogressbar)
    ProgressBar progressbar;
    @BindView(R.id.mr_time_ouot)
    TextView timeOut;
    @BindView(R.id.mr_unlogin)
    TextView mrUnlogin;


    private AppCompatActivity activity;
    private UserInfo userInfo;
    private UserInfoDao userInfoDao;
    private CollectListPresenter collectLoader;
    private MyCollectAdapter adapter;
    /**
     * One-based page number sent with every request: refresh resets it to 1 and each load-more
     * raises it by one.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collectz_and_issue);
        ButterKnife.bind(this);
        activity = this;
        userInfoDao = MyApp.getInstance().getDaoSession().getUserInfoDao();
        userInfo = AppUtils.getUserInfo();
        // With no stored user, initList and setupRefresh never run, so adapter and collectLoader
        // stay null, and both refresh gestures are turned off below.
        if (userInfo != null) {
            initList();
            setupRefresh();
        } else {
            progressbar.setVisibility(View.GONE);
            mrFreshLayout.setEnableLoadMore(false);
            mrFreshLayout.setEnableRefresh(false);
            mrUnlogin.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        mrTitle.setText("我的收藏");
        progressbar.setVisibility(View.VISIBLE);
        mrRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mrRecycler.setNestedScrollingEnabled(false);
        mrRecycler.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new MyCollectAdapter(activity);
        }
        mrRecycler.setAdapter(adapter);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(String thumb, int position, String url) {
                startActivity(new Intent(activity, VideoActivity.class)
                        .putExtra("url", url)
                        .putExtra("thumb", thumb));
            }
        });
        // The null check limits the initial load to one request; later pages come only from the
        // refresh, load-more and timeout-retry paths.
        if (collectLoader == null) {
            collectLoader = new CollectListPresenter(activity, collectCallback);
            collectLoader.loadCollects(userInfo.getUserId(), userInfo.getToken(), userInfo.getType(), page);
        }
    }

    private MyCollectView collectCallback = new MyCollectView() {
        @Override
        public void showMyCollect(MyCollectBean bean) {
            boolean hasData = false;
            // A reply with any other code adds nothing and still ends in finishRefresh(false),
            // which turns load-more off.
            if (bean.getCode() == 200) {
                List<MyCollectBean.DataBean> beans = bean.getData();
                hasData = beans != null && !beans.isEmpty();
                if (hasData) {
                    adapter.addItems(beans);
                    mrUnlogin.setVisibility(View.GONE);
                } else {
                    // The empty-state text appears only when the adapter holds no items at all; an
                    // empty later page after earlier items leaves the list as it is.
                    List<MyCollectBean.DataBean> list = adapter.getItems();
                    if (list == null || list.isEmpty()) {
                        mrUnlogin.setVisibility(View.VISIBLE);
                        mrUnlogin.setText("暂时没有收藏");
                    }
                }
            }
            // Passing hasData turns off load-more after the first empty or failed page; for
            // example, page 3 returning no items stops further paging.
            finishRefresh(hasData);
        }

        @Override
        public void showMyCollectError(String errorMessage) {
            handleError(errorMessage);
            finishRefresh(false);
        }
    };

    private void handleError(String error) {
        // activity is set to null in onDestroy, so an error that arrives after the screen has
        // closed does nothing here.
        if (activity == null) return;
        // Only errors containing "timeout" show the tappable retry text, and its click reloads the
        // current value of page, not page 1.
        if (error.contains("timeout") && timeOut != null) {
            timeOut.setVisibility(View.VISIBLE);
            timeOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timeOut.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    collectLoader.loadCollects(userInfo.getUserId(), userInfo.getToken(), userInfo.getType(), page);
                }
            });
        }
        finishRefresh(false);
    }

    private void finishRefresh(boolean loadMore) {
        // false turns load-more off, and true leaves the current setting unchanged.
        if (!loadMore) {
            mrFreshLayout.setEnableLoadMore(false);
        }
        progressbar.setVisibility(View.GONE);
        mrFreshLayout.finishLoadMore();
        mrFreshLayout.finishRefresh();
        // The saved count is the number of items the adapter holds across all loaded pages: 10
        // items from page 1 plus 4 from page 2 store "14", and a null list stores "0".
        String size = "";
        if (adapter.getItems() == null) {
            size = "0";
        } else {
            size = adapter.getItems().size() + "";
        }
        userInfo.setCollectNum(size);
        userInfoDao.update(userInfo);
    }

    private void setupRefresh() {
        mrFreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Items are cleared before the request so that page 1 is not appended after the
                // old entries; the progress bar appears only when there was a list to clear.
                if (adapter.getItems() != null) {
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                    progressbar.setVisibility(View.VISIBLE);
                }
                collectLoader.loadCollects(userInfo.getUserId(), userInfo.getToken(), userInfo.getType(), page);
            }
        });
        mrFreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, for example from 2 to 3, and
                // showMyCollect appends the result to the items already shown.
                page++;
                collectLoader.loadCollects(userInfo.getUserId(), userInfo.getToken(), userInfo.getType(), page);
            }
        });
    }

    @OnClick({R.id.mr_back, R.id.mr_unlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mr_back:
                finish();
                break;
            // The same label serves as the login prompt and as the "暂时没有收藏" notice, and a tap
            // opens LRActivity in both cases.
            case R.id.mr_unlogin:
                startActivity(new Intent(activity, LRActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that handleError ignores any callback that arrives
        // later.
        activity = null;
        super.onDestroy();
    }
}
