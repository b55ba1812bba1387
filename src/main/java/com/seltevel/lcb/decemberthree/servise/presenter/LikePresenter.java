/*
 * Sends a like for one comment through an enqueued Retrofit call and reports the parsed result or
 * an error to a TertiaryRequestView, using an ApiService fetched once from the shared ApiClient in
 * the constructor.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.api.ApiService;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.view.TertiaryRequestView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikePresenter {
    private Context context;
    private TertiaryRequestView view;
    private ApiService apiService;

    public LikePresenter(Context context, TertiaryRequestView view) {
        this.context = context;
        this.view = view;

        apiService = ApiClient.getInstance().getApiService();
    }

    public void likeComment(String token,String type,String userid,String commentsid) {
        // Arguments follow the interface's own order of token, type, userid and commentid, which
        // differs from the order the add and delete calls use; the service name selects the like
        // operation.
        apiService.likeComment("App.Comment_CURD.New_laud",token,type,userid,commentsid).enqueue(new Callback<RequestSuccessfulBean>() {
            @Override
            public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                // context is fixed at construction, so this skips reporting only when it was null
                // from the start.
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
