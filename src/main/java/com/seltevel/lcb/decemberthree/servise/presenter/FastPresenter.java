/*
 * Loads pages of fast news with the RxJava form of getFastNews, running the request on the IO
 * scheduler and delivering each page or error to a FastView on the main thread. Every subscription
 * is added to one composite so unsubscribe can cancel all pending loads together.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.FastBean;
import com.seltevel.lcb.decemberthree.servise.view.FastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FastPresenter extends BasePresenter<FastView> {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public FastPresenter(Context context, FastView view) {
        super(context, view);
    }


    /**
     * Once the composite is unsubscribed it unsubscribes anything added later, so loadFastNews has
     * no effect after this runs.
     */
    public void unsubscribe() {
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    public void loadFastNews(int page) {

         subscriptions.add(ApiClient.getInstance().getApiService().getFastNews("App.Mixed_Cnfol.Kx",page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable error) {
                            // Runs for HTTP error statuses as well as network failures, because
                            // the Observable adapter turns an error status into an error.
                            getView().showFastError(error.toString());
                        }

                        @Override
                        public void onNext(Object fastBean) {
                            handleFast((FastBean) fastBean);
                        }
                    }));
    }

    private void handleFast(FastBean fastBean) {
        getView().showFast(fastBean);
    }

}
