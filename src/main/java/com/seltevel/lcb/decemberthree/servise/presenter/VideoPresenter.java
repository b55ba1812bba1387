package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.VedioBean;
import com.seltevel.lcb.decemberthree.servise.view.VideoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter that loads one page of videos and passes the result to its VideoView.
 */
public class VideoPresenter {

    private Context context;
    private VideoView view;

    public VideoPresenter(Context context,VideoView view){
        this.context=context;
        this.view=view;
    }

    public void loadVideos(int channel,int page,String token,String userid,String type){
        // The page size is fixed at 12 and sits between page and token; the other arguments keep
        // this method's parameter order.
        Call<VedioBean> vedioBeanCall= ApiClient.getInstance().getApiService().getVideos("App.Mixed_Fx678.Get_list",channel,page,12,token,userid,type);
        // the result is handed to the view once the request completes
        vedioBeanCall.enqueue(new Callback<VedioBean>() {
            @Override
            public void onResponse(Call<VedioBean> call, Response<VedioBean> response) {
                VedioBean vedioBean=response.body();
                // An HTTP error status has no body and goes to the view as a failure.
                if (vedioBean == null) view.showVideoError("请求失败");
                else view.showVideo(vedioBean);
            }

            @Override
            public void onFailure(Call<VedioBean> call, Throwable t) {
                // The view gets only the throwable's toString text, with no stack trace.
                view.showVideoError(t.toString());
            }
        });
    }
}
