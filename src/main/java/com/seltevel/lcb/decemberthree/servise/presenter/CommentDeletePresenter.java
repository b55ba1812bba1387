/*
 * Deletes one comment by id through an enqueued Retrofit call and reports the parsed result or an
 * error to a SecondaryRequestView.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.api.ApiService;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.view.SecondaryRequestView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentDeletePresenter {
    private Context context;
    private SecondaryRequestView view;
    private ApiService apiService;

    public CommentDeletePresenter(Context context, SecondaryRequestView view) {
        this.context = context;
        this.view = view;
        apiService = ApiClient.getInstance().getApiService();
    }

    public void deleteComment(String userId, String token, String type, String id) {
        // The call goes through ApiClient's shared instance; userId, token and type identify the
        // caller, and id is sent as the id field naming the comment to delete.
        ApiClient.getInstance().getApiService().deleteComment("App.Comment_CURD.Delete",userId,token,type,id).enqueue(new Callback<RequestSuccessfulBean>() {
            @Override
            public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                // context never changes after construction, so reporting is skipped only for a
                // presenter built with a null context.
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
                // Network failures, timeouts and bodies Gson cannot parse arrive here, reported as
                // the exception's class name and message.
                view.onRequestError(t.toString());
            }
        });
    }
}
