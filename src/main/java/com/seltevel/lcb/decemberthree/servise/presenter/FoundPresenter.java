/*
 * Requests one page of a discovery channel with an enqueued Retrofit call and hands the parsed
 * FoundBean to a FoundView only when its code field is 200.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.FoundBean;
import com.seltevel.lcb.decemberthree.servise.view.FoundView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoundPresenter {
    private Context context;
    private FoundView view;

    public FoundPresenter(Context context, FoundView view) {
        this.context = context;
        this.view = view;
    }

    public void loadFound(int page,int channel){
        // loadFound takes page then channel, while getFound declares channel then page, so the
        // arguments are swapped here to match.
        ApiClient.getInstance().getApiService().getFound("App.Mixed_Cnfol.Hjzx",channel,page).enqueue(new Callback<FoundBean>() {
            @Override
            public void onResponse(Call<FoundBean> call, Response<FoundBean> response) {
                if (context == null) {
                    return;
                }

                // A body with any code other than 200 reaches neither showFound nor
                // showFoundError.
                if (response.body() == null) {
                    view.showFoundError("请求失败");
                } else if (response.body().getCode() == 200) {
                    view.showFound(response.body());
                }
            }

            @Override
            public void onFailure(Call<FoundBean> call, Throwable t) {
                if (context == null) {
                    return;
                }
                // The exception is dropped; every failure shows the same fixed message.
                view.showFoundError("请求失败");
            }
        });
    }

}
