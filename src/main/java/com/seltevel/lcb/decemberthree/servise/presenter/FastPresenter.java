package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.FastBean;
import com.seltevel.lcb.decemberthree.servise.view.FastView;

import e.e_2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FastPresenter extends BasePresenter<FastView> {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public FastPresenter(Context context, FastView view) {
        super(context, view);
    }


    public void unsubscribe() {
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    public void loadFastNews(int page) {

         subscriptions.a(ApiClient.getInstance().getApiService().getFastNews("App.Mixed_Cnfol.Kx",page)
                    .b(Schedulers.c())
                    .a(AndroidSchedulers.mainThread())
                    .a(new e_2() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable error) {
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
