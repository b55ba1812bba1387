/*
 * Loads one page of home news for a channel with an enqueued Retrofit call and reports to a
 * HomeView, echoing back the caller's position so the view can match each result to its request.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.HomeBean;
import com.seltevel.lcb.decemberthree.servise.view.HomeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeNewsPresenter {
    private Context context;
    private HomeView view;

    public HomeNewsPresenter(Context context, HomeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * position is never sent to the server; it only travels with the callbacks.
     */
    public void loadHomeNews( int page,int channel,int position) {
        ApiClient.getInstance().getApiService().getHome("App.Mixed_Hexun.Zx", page, channel).enqueue(new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                // context is set only in the constructor, so this skips reporting only for a
                // presenter built with a null context.
                if (context == null) {
                    return;
                }

                // A body whose code is not 200 produces no callback at all.
                if (response.body() == null) {
                    view.showHomeError("请求失败",position);
                } else if (response.body().getCode() == 200) {
                    view.showHome(response.body(),position);
                }
            }

            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {
                if (context == null) {
                    return;
                }
                view.showHomeError(t.toString(),position);
            }
        });
    }
}
