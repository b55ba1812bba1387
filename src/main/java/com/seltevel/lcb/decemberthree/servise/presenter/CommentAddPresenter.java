/*
 * Posts a new comment to the square with an enqueued Retrofit call and reports success or failure
 * to a BaseRequestView; the ApiService is taken once from the shared ApiClient when the presenter
 * is built.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.api.ApiService;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.view.BaseRequestView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAddPresenter {
    private Context context;
    private BaseRequestView view;
    private ApiService apiService;


    public CommentAddPresenter(Context context, BaseRequestView view) {
        this.context = context;
        this.view = view;

        apiService = ApiClient.getInstance().getApiService();
    }

    public void addComment(String id, String token, String type, String content){
        // The id argument is sent as the userid field, and the service name selects the add
        // operation on the shared gateway.
        apiService.addComment("App.Comment_CURD.Add",id, token, type, content).enqueue(new Callback<RequestSuccessfulBean>() {
            @Override
            public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {

                // context is only set in the constructor, so this return fires only when the
                // presenter was built with a null context; both callbacks share the guard.
                if (context == null) {
                    return;
                }

                // An HTTP error status leaves no body, and goes to the view as a failure.
                if (response.body() == null) view.onRequestError("请求失败");
                else view.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RequestSuccessfulBean> call, Throwable t) {
                if (context == null) {
                    return;
                }
                view.onRequestError(t.toString());
            }
        });
    }


}
