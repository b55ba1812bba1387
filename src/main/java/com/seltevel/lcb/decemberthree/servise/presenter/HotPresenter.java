/*
 * Fetches the hot news list through the ApiService held by BasePresenter and passes it to a
 * HotView.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.model.HotBean;
import com.seltevel.lcb.decemberthree.servise.view.HotView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotPresenter extends BasePresenter<HotView> {

    public HotPresenter(Context context, HotView view) {
        super(context, view);
    }

    public void loadHot() {
        // Always requests page 1; this presenter does no paging.
        getApiService().getHot(1).enqueue(new Callback<HotBean>() {
            @Override
            public void onResponse(Call<HotBean> call, Response<HotBean> response) {
                // getContext returns the constructor's context, so this skips reporting only when
                // that was null.
                if (getContext() == null) {
                    return;
                }
                // The body is passed unchecked, so showHot must accept null when the server
                // answers with an error status.
                getView().showHot(response.body());
            }

            @Override
            public void onFailure(Call<HotBean> call, Throwable t) {
                if (getContext() == null) {
                    return;
                }

                getView().showHotError(t.toString());
            }
        });
    }
}
