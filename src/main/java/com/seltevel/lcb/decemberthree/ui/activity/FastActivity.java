/*
 * Shows a paged list of quick news items from FastPresenter in a RecyclerView, with
 * pull-to-refresh and load-more. onCreate builds the adapter, requests page 1, then installs the
 * refresh listeners. Load-more increments the page number, and refresh resets it to 1 after
 * emptying the list. Every result arrives in fastCallback, which appends items or shows an error.
 * In both cases it ends the refresh and load-more animations and hides the progress bar.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.app.Activity;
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
import com.seltevel.lcb.decemberthree.servise.model.FastBean;
import com.seltevel.lcb.decemberthree.servise.presenter.FastPresenter;
import com.seltevel.lcb.decemberthree.servise.view.FastView;
import com.seltevel.lcb.decemberthree.ui.adapter.FastAdapter;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FastActivity extends AppCompatActivity {

    @BindView(R.id.mr_title) TextView mrTitle;
    @BindView(R.id.mr_back) ImageView mrBack;
    @BindView(R.id.mr_recycler) RecyclerView mrRecycler;
    @BindView(R.id.mr_parogressbar) ProgressBar mrParogressbar;
    @BindView(R.id.mr_fresh_layout) SmartRefreshLayout mrFreshLayout;
    private FastAdapter adapter;
    private FastPresenter fastService;
    /**
     * Set in onCreate and nulled in onDestroy; the callbacks treat null as a destroyed screen and
     * do nothing.
     */
    private Activity activity;

    /**
     * Number of the page most recently requested, starting at 1.
     */
    private int page = 1;
    private FastView fastCallback = new FastView() {

        @Override
        public void showFast(FastBean fastBean) {
            if (activity == null) {
                return;
            }

            if (fastBean != null) {
                // Items are appended, not replaced, which is why onRefresh empties the list before
                // asking for page 1 again.
                adapter.addItems(fastBean.getData());
            } else {
                // A null bean is treated as the end of the data and turns load-more off; onRefresh
                // does not turn it back on.
                mrFreshLayout.setEnableLoadMore(false);
            }

            // Both animations are finished because the callback cannot tell whether a refresh or a
            // load-more triggered the request.
            mrFreshLayout.finishRefresh();
            mrFreshLayout.finishLoadMore();
            mrParogressbar.setVisibility(View.GONE);
        }

        @Override
        public void showFastError(String error) {
            if (activity == null) {
                return;
            }
            AppUtils.showToast(activity, error);
            mrFreshLayout.finishRefresh();
            mrFreshLayout.finishLoadMore();
            mrParogressbar.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collectz_and_issue);
        ButterKnife.bind(this);

        this.activity = this;

        setupRecycler();

        this.fastService = new FastPresenter(activity, fastCallback);
        fastService.loadFastNews(page);

        setupRefresh();
    }

    private void setupRecycler() {
        mrTitle.setText("快讯");

        // A vertical, non-reversed list.
        mrRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mrRecycler.setHasFixedSize(true);
        mrRecycler.setNestedScrollingEnabled(false);
        // An existing adapter is reused, so setupRecycler keeps the items it already holds.
        if (adapter == null) {
            adapter = new FastAdapter(activity);
        }
        mrRecycler.setAdapter(adapter);
    }

    private void setupRefresh() {
        // load the next page
        mrFreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the result is known and is not lowered on error. For
                // example, if page 2 fails, the next load-more asks for page 3.
                page++;
                fastService.loadFastNews(page);
            }
        });
        mrFreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;

                // The list is cleared in place and redrawn before the request, so it shows empty
                // while page 1 loads.
                List<FastBean.DataBean> items = adapter.getItems();
                if (items != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }

                fastService.loadFastNews(page);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed first so pending results stop, then activity is nulled so
        // any result already queued is ignored.
        fastService.unsubscribe();
        activity = null;
        super.onDestroy();
    }

    @OnClick(R.id.mr_back)
    public void onViewClicked() {
        finish();
    }
}
