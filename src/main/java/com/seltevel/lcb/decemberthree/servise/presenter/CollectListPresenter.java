/*
 * Fetches one page of the user's collected items, twelve per page, with an enqueued Retrofit call
 * and passes either the parsed list or an error message to a MyCollectView.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;
import android.util.Log;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.MyCollectBean;
import com.seltevel.lcb.decemberthree.servise.view.MyCollectView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectListPresenter {
    private Context context;
    private MyCollectView view;

    public CollectListPresenter(Context context, MyCollectView view) {
        this.context = context;
        this.view = view;
    }

    public void loadCollects(String userid,String token, String type, int page) {
        Log.e("TAG", "-----------loadCollect");
        // loadCollects takes userid first, but getCollects declares token first, so the two are
        // passed swapped to land under the right field names.
        ApiClient.getInstance().getApiService().getCollects("App.Comment_CollectCURD.Get_list",token,userid,type,page,12).enqueue(new Callback<MyCollectBean>() {
            @Override
            public void onResponse(Call<MyCollectBean> call, Response<MyCollectBean> response) {

                // context is assigned only in the constructor, so this return fires only for a
                // presenter built with a null context; onFailure reports without this check.
                if (context == null) {
                    return;
                }
                // An HTTP error status leaves no body, and goes to the view as a failure.
                if (response.body() == null) view.showMyCollectError("请求失败");
                else view.showMyCollect(response.body());
            }

            @Override
            public void onFailure(Call<MyCollectBean> call, Throwable t) {
                view.showMyCollectError(t.toString());
            }
        });
    }
}
