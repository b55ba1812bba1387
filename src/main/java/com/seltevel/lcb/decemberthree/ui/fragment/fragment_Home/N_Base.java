/*
 * Abstract paged list fragment: subclasses give a channel number and may replace the adapter, the
 * load call and the from() extra. On view creation it builds the adapter once, sets up a vertical
 * RecyclerView and a SmartRefreshLayout with refresh off and a load-more listener, and loads page
 * 1. Results return through homeCallback to showPage, which appends items or stops paging on an
 * empty page, and to showError, which shows a tap-to-retry view.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import com.seltevel.lcb.decemberthree.servise.model.HomeBean;
import com.seltevel.lcb.decemberthree.servise.presenter.HomeNewsPresenter;
import com.seltevel.lcb.decemberthree.servise.view.HomeView;
import com.seltevel.lcb.decemberthree.ui.activity.ContentActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.BaseAdapter;
import com.seltevel.lcb.decemberthree.ui.adapter.HomeAdapter;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.util.ItemClickListener;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 首页频道新闻列表; the found lists (F_Base) reuse it with their own adapter and presenter
 */
public abstract class N_Base extends Fragment {

    private RecyclerView nRecycle;
    private ProgressBar progressBar;
    private TextView timeOut;
    private SmartRefreshLayout nFresh;

    /**
     * Last page requested, starting at 1; it lives on the fragment object, so it survives view
     * recreation.
     */
    private int page = 1;
    /**
     * Set before the first load and never reset, so a recreated view does not reload; it only
     * hides the progress bar and reuses the adapter's existing items.
     */
    private boolean loading;

    protected Activity activity;
    private HomeNewsPresenter homeLoader;
    /**
     * Built once and kept across view recreation, so items already added reappear when the
     * RecyclerView is rebuilt.
     */
    private BaseAdapter homeAdapter;

    protected abstract int getChannel();

    protected BaseAdapter newAdapter() {
        return new HomeAdapter(activity);
    }

    /** The extra that tells ContentActivity where the article comes from. */
    protected String from() {
        return "from_hexun";
    }

    /**
     * Creates the presenter on first use and reuses it for later pages; page and getChannel() go
     * to loadHomeNews with a fixed third argument, and results come back through homeCallback.
     */
    protected void load(int page) {
        if (homeLoader == null) {
            homeLoader = new HomeNewsPresenter(activity, homeCallback);
        }
        homeLoader.loadHomeNews(page, getChannel(), 2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        nRecycle = view.findViewById(R.id.n_recycle);
        progressBar = view.findViewById(R.id.progress_bar);
        timeOut = view.findViewById(R.id.time_out);
        nFresh = view.findViewById(R.id.n_fresh);

        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (homeAdapter == null) {
            homeAdapter = newAdapter();
            // The title is read from the visible row's item_title view, not from the data, so the
            // item layout must contain that id.
            homeAdapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(String extra, int position, String url) {
                    // from() is both key and value of the extra, so the default gives "from_hexun"
                    // → "from_hexun".
                    activity.startActivity(new Intent(activity, ContentActivity.class)
                            .putExtra("url", url)
                            .putExtra("title", ((TextView) nRecycle.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_title)).getText().toString())
                            .putExtra(from(), from())
                    );
                }
            });
        }
        nRecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        nRecycle.setAdapter(homeAdapter);

        nFresh.setEnableRefresh(false);
        nFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advances before the request: from 1, the first load-more asks for page 2,
                // and if it fails page stays 2, so the retry view reloads 2.
                page++;
                load(page);
            }
        });

        if (!loading) {
            loading = true;
            load(page);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private HomeView homeCallback = new HomeView() {
        @Override
        public void showHome(HomeBean home, int position) {
            showPage(home.getData());
        }

        @Override
        public void showHomeError(String error, int position) {
            showError(error);
        }
    };

    /**
     * Raw List so subclasses can pass their own item type; an empty or null page turns off
     * load-more, and nothing here turns it back on.
     */
    protected void showPage(List items) {
        if (activity == null) return;

        if (items != null && !items.isEmpty()) {
            homeAdapter.addItems(items);
            nFresh.finishLoadMore();
        } else {
            nFresh.finishLoadMore();
            nFresh.setEnableLoadMore(false);
        }
        progressBar.setVisibility(View.GONE);
    }

    protected void showError(String error) {
        if (activity == null) return;

        AppUtils.showToast(activity, error);
        nFresh.finishLoadMore();
        progressBar.setVisibility(View.GONE);
        timeOut.setVisibility(View.VISIBLE);
        // Retry reloads the current page value unchanged; setOnClickListener replaces any earlier
        // handler, so repeated errors leave one retry handler.
        timeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeOut.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                load(page);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Nulled before super so that presenter results arriving later see null in showPage or
        // showError and return without touching views from the destroyed layout.
        activity = null;
        super.onDestroyView();
    }
}
