/*
 * Shows one of two lists, chosen by the "index" extra, under a heading from the "title" extra.
 * Index 0 fetches system messages through ApiClient's getLiveNews call, and index 1 asks
 * PricePresenter for prices, which answers through priceCallback. Both paths end in finishLoading,
 * which stops the refresh layout's spinners and hides the progress bar. setupRefresh lets
 * pull-to-refresh clear the current adapter and reload it, while load-more only reaches the
 * message list. The page and tabIndex fields are shared by the loaders and the refresh listeners,
 * and the presenter is unsubscribed in onDestroy.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.PriceBean;
import com.seltevel.lcb.decemberthree.servise.model.SystemMsgBean;
import com.seltevel.lcb.decemberthree.servise.presenter.PricePresenter;
import com.seltevel.lcb.decemberthree.servise.view.PriceView;
import com.seltevel.lcb.decemberthree.ui.adapter.PriceAdapter;
import com.seltevel.lcb.decemberthree.ui.adapter.SystemAdapte;
import com.seltevel.lcb.decemberthree.util.ItemClickListener;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class SeeMoreActivity extends AppCompatActivity {

    /**
     * The title id comes from the support library's R, not the app's R, and the binding class
     * looks it up the same way.
     */
    @BindView(android.support.coreui.R.id.title)
    TextView title;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.time_out)
    TextView timeOut;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Raised by load-more and reset to 1 by refresh; the loaders here never read it.
     */
    private int page = 1;
    private boolean loading = false;
    private SystemAdapte systemAdapter;
    private PriceAdapter priceAdapter;
    /**
     * Set from the "index" extra, with -1 when it is missing; any value other than 0 or 1 gets no
     * adapter, and the refresh listener then does nothing.
     */
    private int tabIndex;
    private PricePresenter priceRequest;
    private AppCompatActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seemore);
        ButterKnife.bind(this);
        // Kept so priceCallback can tell whether onCreate has run before it touches views and
        // shows toasts.
        activity = this;
        initData();
    }

    /**
     * finish() does not return early, so setupRefresh still attaches its listeners when the
     * "title" extra is missing.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            title.setText(intent.getStringExtra("title"));
            recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recycle.setHasFixedSize(true);
            tabIndex = intent.getIntExtra("index", -1);
            switch (tabIndex) {
                case 0:
                    setupSystemList();
                    break;
                case 1:
                    setupPriceList();
                    break;
            }
        } else {
            finish();
        }
        setupRefresh();
    }

    private void setupSystemList() {
        if (systemAdapter == null) {
            systemAdapter = new SystemAdapte(this);
        }
        recycle.setAdapter(systemAdapter);
        loadSystemMessages();
        systemAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(String extra, int position, String messageUrl) {

            }
        });
    }

    /**
     * Load-more is switched off because onLoadMore only reloads tab 0, so this list is refilled
     * only by pull-to-refresh. priceCallback is a field initializer, so it is already set when the
     * presenter is built here.
     */
    private void setupPriceList() {
        if (priceAdapter == null) {
            priceAdapter = new PriceAdapter(activity);
        }
        recycle.setAdapter(priceAdapter);
        priceRequest = new PricePresenter(activity, priceCallback);
        priceRequest.loadPrice("qh");
        freshLayout.setEnableLoadMore(false);

    }

    /**
     * Retrofit delivers these callbacks on the main thread, which lets them update adapters and
     * views directly. Each response is appended through addItems, so a refresh must clear the
     * items first or the list would hold duplicates.
     */
    private void loadSystemMessages() {
        Call<SystemMsgBean> request = ApiClient.getInstance().getApiService().getLiveNews();
        request.enqueue(new retrofit2.Callback<SystemMsgBean>() {
            @Override
            public void onResponse(Call<SystemMsgBean> call, Response<SystemMsgBean> response) {
                // A list is added only when the body exists, its code is 200 and the list is
                // non-empty; every other reply ends loading with no data.
                if (response.body() != null && response.body().getCode() == 200) {
                    List<SystemMsgBean.DataBean.ListBean> list = response.body().getData().getList();
                    boolean hasDatas = list != null && !list.isEmpty();
                    if (hasDatas) {
                        systemAdapter.addItems(list);
                    }
                    finishLoading(hasDatas);
                } else {
                    finishLoading(false);
                }
            }

            @Override
            public void onFailure(Call<SystemMsgBean> call, Throwable t) {
                // Only failures whose text contains "timeout" show the retry view. Tapping it
                // starts a new request and hides the view, and the listener is set again on each
                // timeout.
                if (t.toString().contains("timeout")) {
                    timeOut.setVisibility(View.VISIBLE);
                    timeOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadSystemMessages();
                            timeOut.setVisibility(View.GONE);
                        }
                    });
                } else {
                    timeOut.setVisibility(View.GONE);
                }
                finishLoading(false);
            }
        });
    }

    /**
     * Called after every load. When data arrived it steps page back by one and turns load-more
     * off; for example, a load-more that raised page from 1 to 2 and then got items leaves page at
     * 1 with no further load-more.
     */
    private void finishLoading(boolean hasDatas) {
        if (hasDatas) {
            page--;
            freshLayout.setEnableLoadMore(false);
        }
        freshLayout.finishRefresh();
        freshLayout.finishLoadMore();
        // The null check means a reply that arrives after unbinding skips the progress bar.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only for tab 1, hence the check; it is released before
        // super.onDestroy().
        if (priceRequest != null) {
            priceRequest.unsubscribe();
        }
        super.onDestroy();
    }

    private void setupRefresh() {
        freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                //上拉加载
                if (tabIndex == 0) {
                    loadSystemMessages();
                }
            }
        });
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                switch (tabIndex) {
                    case 0:
                        // The messages are cleared without notifying the adapter, and the list is
                        // redrawn only when loadSystemMessages appends new items.
                        if (systemAdapter.getItems() != null) {
                            systemAdapter.getItems().clear();
                        }
                        loadSystemMessages();
                        break;
                    case 1:
                        // The data is cleared and the adapter notified before the reload, so the
                        // old rows disappear even if the new request returns nothing.
                        if (priceAdapter.getData() != null) {
                            priceAdapter.getData().clear();//防止数据重复
                            priceAdapter.notifyDataSetChanged();
                        }
                        priceRequest.loadPrice("qh");
                        break;
                }
            }
        });
    }

    /**
     * Receives the presenter's results for tab 1. A reply with code 200 and a non-empty list
     * replaces the adapter's data through setData, and every reply reaches finishLoading.
     */
    private PriceView priceCallback = new PriceView() {
        @Override
        public void showPrice(PriceBean priceBean) {

            if (activity == null) {
                return;
            }
            int code = priceBean.getCode();
            boolean hasDatas = false;
            if (code == 200) {
                List<PriceBean.DataBean> data = priceBean.getData();
                hasDatas = data != null && !data.isEmpty();
                if (hasDatas) {
                    priceAdapter.setData(priceBean.getData());
                }
            }
            finishLoading(hasDatas);
        }

        @Override
        public void showPriceError(String error) {
            if (activity == null) {
                return;
            }
            finishLoading(false);
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    };



}
