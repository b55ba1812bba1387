package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.VedioBean;
import com.seltevel.lcb.decemberthree.servise.view.VideoView;

import d.b_2;
import d.d_2;
import d.l;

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

    public void loadVideos(int page,int id,String format,String cur,String attitude){
        // The page size is fixed at 12 and sits between id and format; the other arguments keep
        // this method's parameter order.
        b_2<VedioBean> vedioBeanCall= ApiClient.getInstance().getApiService().getVideos("App.Mixed_Fx678.Get_list",page,id,12,format,cur,attitude);
        // the result is handed to the view once the request completes
        vedioBeanCall.a(new d_2<VedioBean>() {
            @Override
            public void a(b_2<VedioBean> call, l<VedioBean> response) {
                VedioBean vedioBean=response.d();
                view.showVideo(vedioBean);
            }

            @Override
            public void a(b_2<VedioBean> call, Throwable t) {
                // The view gets only the throwable's toString text, with no stack trace.
                view.showVideoError(t.toString());
            }
        });
    }
}
