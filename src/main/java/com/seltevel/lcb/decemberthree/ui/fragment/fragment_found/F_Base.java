package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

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

import com.seltevel.lcb.decemberthree.servise.model.FoundBean;
import com.seltevel.lcb.decemberthree.servise.presenter.FoundPresenter;
import com.seltevel.lcb.decemberthree.servise.view.FoundView;
import com.seltevel.lcb.decemberthree.ui.activity.ContentActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.FoundAdapter;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.util.ItemClickListener;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 发现频道文章列表
 */
public abstract class F_Base extends Fragment {

    private RecyclerView nRecycle;
    private ProgressBar progressBar;
    private TextView timeOut;
    private SmartRefreshLayout nFresh;

    private int page = 1;

    private Activity activity;
    private FoundPresenter foundLoader;
    private FoundAdapter foundAdapter;

    protected abstract int getChannel();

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

        if (foundAdapter == null) {
            foundAdapter = new FoundAdapter(activity);
            foundAdapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(String type, int id, String url) {
                    activity.startActivity(new Intent(activity, ContentActivity.class)
                            .putExtra("url", url)
                            .putExtra("from_kk", "from_kk")
                    );
                }
            });
        }
        nRecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        nRecycle.setAdapter(foundAdapter);

        nFresh.setEnableRefresh(false);
        nFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                foundLoader.loadFound(page, getChannel());
            }
        });

        if (foundLoader == null) {
            foundLoader = new FoundPresenter(activity, foundCallback);
            foundLoader.loadFound(page, getChannel());
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private FoundView foundCallback = new FoundView() {
        @Override
        public void showFound(FoundBean b) {
            if (activity == null) return;

            if (b.getData() != null && !b.getData().isEmpty()) {
                foundAdapter.addItems(b.getData());
                nFresh.finishLoadMore();
            } else {
                nFresh.finishLoadMore();
                nFresh.setEnableLoadMore(false);
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void showFoundError(String t) {
            if (activity == null) return;

            AppUtils.showToast(activity, t);
            nFresh.finishLoadMore();
            progressBar.setVisibility(View.GONE);
            timeOut.setVisibility(View.VISIBLE);
            timeOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timeOut.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    foundLoader.loadFound(page, getChannel());
                }
            });
        }
    };

    @Override
    public void onDestroyView() {
        activity = null;
        super.onDestroyView();
    }
}
