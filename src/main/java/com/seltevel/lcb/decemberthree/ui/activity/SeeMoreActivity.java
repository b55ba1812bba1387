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
import com.seltevel.lcb.decemberthree.util.OnItemClickListener;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c_2;

import d.b_2;
import d.l;

import java.util.List;

public class SeeMoreActivity extends AppCompatActivity {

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
    private int page = 1;
    private boolean loading = false;
    private SystemAdapte systemAdapter;
    private PriceAdapter priceAdapter;
    private int tabIndex;
    private PricePresenter priceRequest;
    private AppCompatActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seemore);
        ButterKnife.bind(this);
        activity = this;
        initData();
    }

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
        systemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(String type, int position, String messageUrl) {

            }
        });
    }

    private void setupPriceList() {
        if (priceAdapter == null) {
            priceAdapter = new PriceAdapter(activity);
        }
        recycle.setAdapter(priceAdapter);
        priceRequest = new PricePresenter(activity, priceCallback);
        priceRequest.loadPrice("qh");
        freshLayout.a(false);

    }

    private void loadSystemMessages() {
        b_2<SystemMsgBean> request = ApiClient.getInstance().getApiService().getSystemMessages();
        request.a(new d.d_2<SystemMsgBean>() {
            @Override
            public void a(b_2<SystemMsgBean> call, l<SystemMsgBean> response) {
                if (response.d().getCode() == 200) {
                    List<SystemMsgBean.DataBean.ListBean> list = response.d().getData().getList();
                    boolean hasDatas = list != null && !list.isEmpty();
                    if (hasDatas) {
                        systemAdapter.setData(list);
                    }
                    finishLoading(hasDatas);
                }
            }

            @Override
            public void a(b_2<SystemMsgBean> call, Throwable t) {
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

    private void finishLoading(boolean hasDatas) {
        if (hasDatas) {
            page--;
            freshLayout.a(false);
        }
        freshLayout.g();
        freshLayout.h();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        finish();
    }

    private void setupRefresh() {
        freshLayout.a(new a_2() {
            @Override
            public void a(j refreshLayout) {
                page++;
                //上拉加载
                if (tabIndex == 0) {
                    loadSystemMessages();
                }
            }
        });
        freshLayout.a(new c_2() {
            @Override
            public void a_(j refreshLayout) {
                //下拉刷新
                page = 1;
                switch (tabIndex) {
                    case 0:
                        if (systemAdapter.getData() != null) {
                            systemAdapter.getData().clear();
                        }
                        loadSystemMessages();
                        break;
                    case 1:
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
