/*
 * Builds the signed-in recommendation screen from four feeds: a banner carousel, a hot list, a
 * horizontal video strip and a paged news list. Each feed has its own presenter, which answers
 * through a callback field. Every resume reads the user from AppUtils. Without a user only the
 * login notice is shown; with one, the feeds are requested and the item-click and load-more
 * listeners are set. The adapters are fields that outlive the view, so their items stay when the
 * view is rebuilt, while the bound views exist only between ButterKnife.bind in onCreateView and
 * unbind in onDestroyView. Because answers can come after teardown, most callbacks check activity
 * or a view for null first.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.model.BannerBean;
import com.seltevel.lcb.decemberthree.servise.model.HomeBean;
import com.seltevel.lcb.decemberthree.servise.model.HotBean;
import com.seltevel.lcb.decemberthree.servise.model.VedioBean;
import com.seltevel.lcb.decemberthree.servise.presenter.BannerPresenter;
import com.seltevel.lcb.decemberthree.servise.presenter.HomeNewsPresenter;
import com.seltevel.lcb.decemberthree.servise.presenter.HotPresenter;
import com.seltevel.lcb.decemberthree.servise.presenter.VideoPresenter;
import com.seltevel.lcb.decemberthree.servise.view.BannerView;
import com.seltevel.lcb.decemberthree.servise.view.HomeView;
import com.seltevel.lcb.decemberthree.servise.view.HotView;
import com.seltevel.lcb.decemberthree.servise.view.VideoView;
import com.seltevel.lcb.decemberthree.ui.activity.ContentActivity;
import com.seltevel.lcb.decemberthree.ui.activity.VidioListActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.HomeAdapter;
import com.seltevel.lcb.decemberthree.ui.adapter.HotAdapter;
import com.seltevel.lcb.decemberthree.ui.adapter.VedioAdapter;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.util.BannerImageLoader;
import com.seltevel.lcb.decemberthree.util.ItemClickListener;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Recommendation extends Fragment {


    /**
     * Set by the binding class when onCreateView calls ButterKnife.bind and set back to null by
     * unbind, so none of these can be used outside the view's lifetime.
     */
    @BindView(R.id.fr_banner) Banner frBanner;
    @BindView(R.id.fc_recycle1) RecyclerView fcRecycle1;
    @BindView(R.id.fc_recycle2) RecyclerView fcRecycle2;
    @BindView(R.id.fc_recycle3) RecyclerView fcRecycle3;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.time_out) TextView timeOut;
    @BindView(R.id.un_login) TextView unLogin;
    @BindView(R.id.fr_rl) RelativeLayout frRl;
    @BindView(R.id.fr_fresh) SmartRefreshLayout frFresh;
    Unbinder unbinder;


    /**
     * Three parallel lists filled together by the banner callback, so index i in each refers to
     * the same banner; a banner click reads bannerUrls and bannerTitles at its position.
     */
    private List<String> bannerImages;
    private List<String> bannerTitles;
    private List<String> bannerUrls;

    /**
     * News page most recently asked for; it starts at 1 and each load-more raises it by one before
     * the request.
     */
    private int page = 1;

    private int vedioType = 231;//视频类型
    private int vedioPage = 1;//精彩视频列表当前页

    /**
     * Taken in onCreateView and cleared in onDestroyView; the callbacks treat null as a sign that
     * the view is gone.
     */
    private Activity activity;
    private HomeNewsPresenter homeLoader;
    private BannerPresenter bannerLoader;
    /**
     * Refreshed on each resume; the video request and its retry read its token, id and type, and
     * they run only on the branch where it is non-null.
     */
    private UserInfo user;
    private VideoPresenter vedioLoader;
    private HomeAdapter homeAdapter;
    private HotAdapter hotAdapter;
    private VedioAdapter vedioAdapter;
    private HotPresenter hotLoader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommendation, container, false);
        unbinder = ButterKnife.bind(this, view);

        activity = getActivity();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so a login or logout made elsewhere shows the next time the
        // fragment returns.
        user = AppUtils.getUserInfo();

        if(user == null){
            unLogin.setVisibility(View.VISIBLE);
            frRl.setVisibility(View.GONE);

        }else{
            unLogin.setVisibility(View.GONE);
            frRl.setVisibility(View.VISIBLE);

            loadHome();
            loadVedio();
            loadHot();
            // Must come after loadHome, which creates homeAdapter the first time.
            setHomeItemListener();

            setRefreshListener();
        }
    }



    private void loadHot() {


        fcRecycle1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));//设置布局管理器
        fcRecycle1.setHasFixedSize(true);
        fcRecycle1.setNestedScrollingEnabled(false);

        // The adapter survives later resumes, so items already added stay and the list is asked for
        // only while it is empty. The layout manager and presenter are built anew each time.
        if(hotAdapter == null){
            hotAdapter = new HotAdapter(activity);
        }
        fcRecycle1.setAdapter(hotAdapter);
        hotLoader = new HotPresenter(activity, hotCallback);
        if(hotAdapter.getItemCount() == 0){
            hotLoader.loadHot();
        }
    }

    private void loadHome() {

        // New lists on every call, before the request, so banners from an earlier resume are not
        // shown a second time.
        bannerTitles = new ArrayList<>();
        bannerUrls = new ArrayList<>();
        bannerImages = new ArrayList<>();

        bannerLoader = new BannerPresenter(activity, bannerCallback);//初始化数据加载器
        bannerLoader.loadBanners();

        if(homeAdapter == null){
            homeAdapter = new HomeAdapter(activity);//初始化加载适配器
        }

        fcRecycle3.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));//设置布局管理器
        fcRecycle3.setHasFixedSize(true);
        fcRecycle3.setNestedScrollingEnabled(false);
        fcRecycle3.setAdapter(homeAdapter);

        // The news is asked for only on the first call, while homeLoader is still null; later
        // resumes keep the items the adapter already holds and just hide the progress bar.
        if (homeLoader == null) {
            homeLoader = new HomeNewsPresenter(activity, homeCallback);//初始化数据加载器
            homeLoader.loadHomeNews(page, 176491596, 2);
        }else{
            progressBar.setVisibility(View.GONE);
        }
    }


    private void loadVedio() {
        fcRecycle2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));//设置布局管理器
        fcRecycle2.setHasFixedSize(true);
        fcRecycle2.setNestedScrollingEnabled(false);

        if(vedioAdapter == null){
            vedioAdapter = new VedioAdapter(activity);//初始化加载适配器
        }
        fcRecycle2.setAdapter(vedioAdapter);

        // Unlike the hot list, videos are requested on every call, whatever the adapter already
        // holds.
        vedioLoader = new VideoPresenter(activity, vedioCallback);
        // user is non-null here, because onResume reaches this only in its logged-in branch.
        vedioLoader.loadVideos(vedioType, vedioPage, user.getToken(), user.getUserId(), user.getType());//加载精彩视频数据

    }

    private void setHomeItemListener() {
        // Opens ContentActivity with the clicked url and the title of the item at that position,
        // cast to HomeBean.DataBean; the from_hexun extra carries its own name as value.
        homeAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(String extra, int position, String url) {
                AppUtils.log("------------click: "+url);
                activity.startActivity(new Intent(activity, ContentActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", ((HomeBean.DataBean) homeAdapter.getItems().get(position)).getTitle())
                        .putExtra("from_hexun", "from_hexun")
                );
            }
        });

    }


    /**
     * Pull-to-refresh is turned off, so the only gesture is load-more, which asks for the next
     * news page. For example, after the first answer a load-more sets page to 2 and requests page
     * 2; showHome then appends the items, or turns load-more off if the page is empty.
     */
    private void setRefreshListener() {
        frFresh.setEnableRefresh(false);
        frFresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                homeLoader.loadHomeNews(page, 176491596, 2);
            }
        });
    }






    /**
     * Sets up the carousel from the three banner lists and starts it; the banner callback calls it
     * only after at least one banner has arrived.
     */
    private void showBanner() {
        frBanner.setBannerAnimation(Transformer.Default);
        frBanner.setOffscreenPageLimit(5);

        frBanner.setBannerTitles(bannerTitles);//加载的文字描述
        // Three seconds between slides, with autoplay on.
        frBanner.setDelayTime(3000);
        frBanner.isAutoPlay(true);
        frBanner.setIndicatorGravity(0);

        // The position indexes bannerUrls and bannerTitles, which the banner callback keeps the
        // same length.
        frBanner.setOnBannerListener(new OnBannerListener() {//轮播图的点击事件
            @Override
            public void OnBannerClick(int position) {
                startActivity(new Intent(getActivity(),
                        ContentActivity.class).putExtra("url", bannerUrls.get(position))
                        .putExtra("title", bannerTitles.get(position)));
            }
        });

        frBanner.setImageLoader(new BannerImageLoader());// 图片加载框架
        frBanner.setImages(bannerImages);//加载图片
        // Called last, once the titles, image loader and images are all set.
        frBanner.start();

    }

    //轮播图回调
    private BannerView bannerCallback = new BannerView() {
        @Override
        public void showBanner(BannerBean bannerBean) {
            // The lists and frBanner belong to a live view, so an answer that arrives after
            // teardown is dropped.
            if(activity == null) return;

            List<BannerBean.DataBean> data = bannerBean.getData();

            // Null or empty data leaves the carousel unstarted.
            if(data != null && !data.isEmpty()){
                for(int i=0; i<data.size(); i++){
                    BannerBean.DataBean bean = data.get(i);

                    bannerImages.add(bean.getImg());
                    bannerTitles.add(bean.getTitle());
                    // Each banner opens through a fixed server page that gets the item's url,
                    // encoded, as its url parameter.
                    bannerUrls.add("http://203.0.113.1/index.php/Home/interface4/cngold_acticle?url="+Uri.encode(bean.getUrl()));
                }

                Fragment_Recommendation.this.showBanner();
            }
        }

        @Override
        public void showBannerError(String error) {
            // Each timeout triggers one new request while the view is alive; other errors are
            // ignored.
            if(error.contains("timeout")){
                if(activity != null){
                    bannerLoader.loadBanners();
                }
            }
        }
    };





    private HomeView homeCallback = new HomeView() {
        @Override
        public void showHome(HomeBean home, int position) {
            AppUtils.log("--------page: "+page);

            if(home != null){
                // Answers for position 1 add no items here. For any other position, non-empty data
                // is appended and the load-more animation ends; empty data turns load-more off.
                if(position != 1){
                    if(home.getData() != null && !home.getData().isEmpty()){
                        AppUtils.log("--------title: "+home.getData().get(0).getTitle());
                        homeAdapter.addItems(home.getData());
                        // The views are unbound when the answer comes after onDestroyView; the
                        // items are kept, since the news is asked for only once.
                        if(frFresh != null) frFresh.finishLoadMore();
                    }else if(frFresh != null){
                        frFresh.setEnableLoadMore(false);
                    }
                }
            }
            // Hidden on every answer; null-checked because the view may already be unbound.
            if(progressBar != null) progressBar.setVisibility(View.GONE);
        }

        @Override
        public void showHomeError(String error, final int position) {
            // The error can arrive after onDestroyView, when activity and the bound views are null.
            if(activity == null) return;

            AppUtils.showToast(activity, error);

            // Any error turns load-more off, and nothing in this class turns it back on.
            if(frFresh != null){
                frFresh.setEnableLoadMore(false);
            }

            // A timeout shows a tappable notice. Tapping it hides the notice, shows the progress
            // bar and repeats the request: position 1 repeats with arguments 1, 123, 1, and any
            // other position repeats the current page with the arguments loadHome uses.
            if(error.contains("timeout")){
                timeOut.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                // timeOut is shared by the news, video and hot callbacks, and each one replaces
                // the click listener, so a tap retries only the request whose timeout came last.
                timeOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timeOut.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);

                        if(position == 1){
                            homeLoader.loadHomeNews(1, 123, 1);
                        }else{
                            homeLoader.loadHomeNews(page, 176491596, 2);
                        }
                    }
                });
            }else{
                // For errors other than timeouts, a second toast follows the error text.
                AppUtils.showToast(activity, "网络异常");
            }
        }
    };



    // 精彩视频回调
    private VideoView vedioCallback = new VideoView() {
        @Override
        public void showVideo(VedioBean bean) {

            if(activity == null) return;

            // Only code 200 is used, and the list is taken from the first element of data; any
            // other code shows the server's message instead.
            if (bean.getCode() == 200) {
                List<VedioBean.DataBean.ListBean> list = bean.getData().get(0).getList();

                if (list != null && !list.isEmpty()) {
                    vedioAdapter.setLimit(3);
                    vedioAdapter.addItems(list);
                }
            } else {
                AppUtils.showToast(activity, bean.getMsg());
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void showVideoError(String error) {

            if(activity == null) return;

            AppUtils.log("--------------t: "+error);
            // A timeout makes the shared notice retry the videos with the same type and page,
            // using the user as it is at tap time.
            if(error.contains("timeout")){
                if(timeOut != null){
                    timeOut.setVisibility(View.VISIBLE);
                    timeOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            progressBar.setVisibility(View.VISIBLE);
                            timeOut.setVisibility(View.GONE);
                            vedioLoader.loadVideos(vedioType, vedioPage, user.getToken(), user.getUserId(), user.getType());
                        }
                    });
                }
            }
            if(progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
        }
    };


    private HotView hotCallback = new HotView() {
        @Override
        public void showHot(HotBean bean) {
            if(activity == null) return;

            // A null bean or a code other than 200 adds nothing, but the progress bar is hidden in
            // every case.
            if (bean != null && bean.getCode() == 200) {
                List<HotBean.DataBean> data = bean.getData();
                if (data != null && !data.isEmpty()) {
                    hotAdapter.addItems(data);
                }
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void showHotError(String error) {
            // There is no activity check here; timeOut and progressBar are null-checked one at a
            // time instead.
            AppUtils.log("--------------t: "+error);
            if(error.contains("timeout")){
                if(timeOut != null){

                    timeOut.setVisibility(View.VISIBLE);
                    timeOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            progressBar.setVisibility(View.VISIBLE);
                            timeOut.setVisibility(View.GONE);
                            hotLoader.loadHot();
                        }
                    });
                }
            }
            if(progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
        }
    };










    @Override
    public void onDestroyView() {
        // activity is cleared first so that late callbacks return early; the banner presenter is
        // unsubscribed, and unbind after super sets the bound views to null.
        activity = null;
        if(bannerLoader != null) bannerLoader.unsubscribe();
        super.onDestroyView();
        unbinder.unbind();
    }



    /**
     * Bound to fc_more by the binding class; opens the video list screen with a title extra and
     * index 3.
     */
    @OnClick(R.id.fc_more) public void onViewClicked() {

        startActivity(new Intent(activity, VidioListActivity.class)
                .putExtra("title","精彩视频")
                .putExtra("index", 3)
        );
    }




}
