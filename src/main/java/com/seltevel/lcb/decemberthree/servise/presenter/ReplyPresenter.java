package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.api.ApiService;
import com.seltevel.lcb.decemberthree.servise.model.ReplyBean;
import com.seltevel.lcb.decemberthree.servise.view.ReplyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter that loads one page of replies for a content id and passes the result to its
 * ReplyView.
 */
public class ReplyPresenter {

    private Context context;
    private ReplyView view;
    private ApiService apiService;

    public ReplyPresenter(Context context,ReplyView view){
        this.context=context;
        this.view=view;

        // The ApiService is fetched once here and reused by every loadReplies call.
        apiService=ApiClient.getInstance().getApiService();
    }

    /**
     * Asks for page number page with a fixed page size of 10; type, token and userid are passed
     * on unchanged.
     */
    public void loadReplies(String commentId,String type,String token,String userid,int page){
        String method="App.Comment_ReplyCURD.Get_list";
        int pagesize=10;
        Call<ReplyBean> replyBeanCall= apiService.getReplies(method, commentId, page, pagesize, type, token, userid);
        // the result is handed to the view once the request completes
        replyBeanCall.enqueue(new Callback<ReplyBean>() {
            @Override
            public void onResponse(Call<ReplyBean> call, Response<ReplyBean> response) {
                // When context is null, the result is dropped and the view is not called.
                if(context==null){
                    return;
                }
                ReplyBean replyBean=response.body();
                // An HTTP error status leaves no body, and goes to the view as a failure.
                if (replyBean == null) view.showReplyError("请求失败");
                else view.showReply(replyBean);
            }

            @Override
            public void onFailure(Call<ReplyBean> call, Throwable t) {
                // The same null check applies to failures, so no error text reaches the view
                // either.
                if(context==null){
                    return;
                }

                view.showReplyError(t.toString());
            }
        });
    }
}
