/*
 * Loads the banner list with the RxJava form of getBanners, running the request on the IO
 * scheduler and delivering the result or error to a BannerView on the Android main thread. Each
 * load's subscription is kept in one composite, which unsubscribe releases when the view goes
 * away.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.BannerBean;
import com.seltevel.lcb.decemberthree.servise.view.BannerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerPresenter extends BasePresenter<BannerView> {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BannerPresenter(Context context, BannerView view) {
        super(context, view);
    }
    /**
     * Once unsubscribed, the composite also unsubscribes anything added later, so this presenter
     * delivers nothing further after this call.
     */
    public void unsubscribe() {
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    public void loadBanners() {
         // The channel is fixed to yy; the raw Subscriber receives Object, hence the cast in
         // onNext.
         subscriptions.add(ApiClient.getInstance().getApiService().getBanners("yy")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable error) {
                        getView().showBannerError(error.toString());
                    }

                    @Override
                    public void onNext(Object bannerBean) {
                        handleBanner((BannerBean) bannerBean);
                    }
                }));
    }

    private void handleBanner(BannerBean bannerBean) {
         getView().showBanner(bannerBean);
    }

}
