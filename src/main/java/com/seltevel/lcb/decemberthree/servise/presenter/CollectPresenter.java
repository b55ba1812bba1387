/*
 * Saves an article to the user's collection and asks whether a title is already collected. Both
 * are enqueued Retrofit calls that identify the user by the token, user id and type of the
 * UserInfo given at construction. Both report to the same RequestSuccessView callbacks, so the
 * view must track which request it last sent.
 */
package com.seltevel.lcb.decemberthree.servise.presenter;

import android.content.Context;

import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.view.RequestSuccessView;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * -----------收藏
 */
public class CollectPresenter extends BasePresenter<RequestSuccessView> {
    private UserInfo userInfo;

    public CollectPresenter(Context context, RequestSuccessView view, UserInfo userInfo) {
        super(context, view);
        this.userInfo = userInfo;

    }

    public void collect(String title, String url, String other, String other2, String commentId) {
        // time is the moment of the call on the device clock, written as year, month and day with
        // Chinese unit characters, three spaces, then a 24-hour time with seconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");//设置日期格式
        String time = df.format(new Date(System.currentTimeMillis()));//新建一个Date类
        getApiService().collect("App.Mixed_Fx678.Collect",userInfo.getToken(), userInfo.getUserId(), userInfo.getType(), title, url, time, other, other2, commentId)
                .enqueue(new Callback<RequestSuccessfulBean>() {
                    @Override
                    public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                        // The body is forwarded unchecked, so showRequestSuccess receives null
                        // when the server answers with an error status.
                        getView().showRequestSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<RequestSuccessfulBean> call, Throwable t) {
                        getView().showRequestError(t.toString());
                    }
                });
    }


    public void checkCollected(String title) {
        getApiService().isCollected("App.Comment_CollectCURD.Is_collect",userInfo.getToken(), userInfo.getUserId(), userInfo.getType(), title).enqueue(new Callback<RequestSuccessfulBean>() {
            @Override
            public void onResponse(Call<RequestSuccessfulBean> call, Response<RequestSuccessfulBean> response) {
                getView().showRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RequestSuccessfulBean> call, Throwable t) {
                // Unlike collect, this reports the exception message rather than toString, which
                // leaves out the exception class name and can be null.
                getView().showRequestError(t.getMessage());
            }
        });
    }
}
