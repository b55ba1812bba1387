/*
 * Loads market prices for a channel with the RxJava form of getPrice, fetching on the IO scheduler
 * and handing the PriceBean or a fixed error message to a PriceView on the main thread.
 * Subscriptions collect in one composite so unsubscribe can cancel every pending load.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.PriceBean;
import com.seltevel.lcb.decemberthree.servise.view.PriceView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PricePresenter extends BasePresenter<PriceView> {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public PricePresenter(Context context, PriceView view) {
        super(context, view);
    }

    /**
     * Loads started after this are unsubscribed as soon as they are added, since a composite stays
     * unsubscribed.
     */
    public void unsubscribe() {
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    public void loadPrice(String channel) {
        subscriptions.add(
                ApiClient.getInstance().getApiService().getPrice("App.Mixed_Fx168.Hq",channel).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable error) {
                                // The throwable is discarded, so HTTP errors, timeouts and parse
                                // failures all show the same message.
                                getView().showPriceError("请求失败！");
                            }

                            @Override
                            public void onNext(Object priceBean) {
                                handlePrice((PriceBean) priceBean);
                            }
                        })
        );
    }

    private void handlePrice(PriceBean priceBean) {
        getView().showPrice(priceBean);
    }

}
