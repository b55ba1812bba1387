/*
 * Loads one page of the trading square's comments, ten per page, with an enqueued Retrofit call
 * and reports the SquareBean or an error to a SquareView.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.api.ApiService;
import com.seltevel.lcb.decemberthree.servise.model.SquareBean;
import com.seltevel.lcb.decemberthree.servise.view.SquareView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SquarePresenter {
    private Context context;
    private SquareView view;
    private ApiService apiService;

    public SquarePresenter(Context context, SquareView view) {
        this.context = context;
        this.view = view;

        apiService = ApiClient.getInstance().getApiService();
    }

    public void loadSquare(int page, String type, String token, String userid) {
        // type, token and userid are passed in the order getSquare declares them, after the fixed
        // page size of 10.
        apiService.getSquare("App.Comment_CURD.Get_list",page,10,type,token,userid).enqueue(new Callback<SquareBean>() {
            @Override
            public void onResponse(Call<SquareBean> call, Response<SquareBean> response) {
                // context is set only in the constructor, so this return fires only for a
                // presenter built with a null context.
                if (context == null) {
                    return;
                }
                // An HTTP error status leaves no body, and goes to the view as a failure.
                if (response.body() == null) view.showSquareError("请求失败");
                else view.showSquare(response.body());

            }

            @Override
            public void onFailure(Call<SquareBean> call, Throwable t) {
                if (context == null) {
                    return;
                }
                // Reports the exception's class name and message, covering network failures,
                // timeouts and bodies Gson cannot parse.
                view.showSquareError(t.toString());
            }
        });
    }
}
