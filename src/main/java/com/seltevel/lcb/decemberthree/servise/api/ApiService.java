/*
 * Declares every HTTP call the presenters make as Retrofit methods. All but one GET are
 * URL-encoded POSTs whose parameters each become a named form field. Most endpoints share one
 * gateway path and differ only by the service field, which callers fill with a dotted operation
 * name; token, userid and type identify the signed-in user. Methods returning Call are run with
 * enqueue, while the three returning Observable go through the RxJava adapter registered in
 * ApiClient.
 */
package com.seltevel.lcb.decemberthree.servise.api;

import com.seltevel.lcb.decemberthree.servise.model.BannerBean;
import com.seltevel.lcb.decemberthree.servise.model.FastBean;
import com.seltevel.lcb.decemberthree.servise.model.FogetBean;
import com.seltevel.lcb.decemberthree.servise.model.FoundBean;
import com.seltevel.lcb.decemberthree.servise.model.HomeBean;
import com.seltevel.lcb.decemberthree.servise.model.HotBean;
import com.seltevel.lcb.decemberthree.servise.model.LoginBean;
import com.seltevel.lcb.decemberthree.servise.model.MyCollectBean;
import com.seltevel.lcb.decemberthree.servise.model.PriceBean;
import com.seltevel.lcb.decemberthree.servise.model.ReplyBean;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.model.SquareBean;
import com.seltevel.lcb.decemberthree.servise.model.SystemMsgBean;
import com.seltevel.lcb.decemberthree.servise.model.VedioBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * A full URL in an annotation replaces the client's base URL entirely, so only getBanners, whose
 * path starts with a slash, is resolved against the base host.
 */
public interface ApiService {
    /**
     * Takes no parameters and sends no body; Gson parses the response into SystemMsgBean.
     */
    @GET("http://203.0.113.10//index.php/Home/Interface/liveNews")
    Call<SystemMsgBean> getLiveNews();

    @FormUrlEncoded
    @POST("http://news.example/index.php/Home/interface5/fhw_rdnews")
    Call<HotBean> getHot(@Field("page") int page);

    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<HomeBean> getHome(@Field("service") String servise, @Field("page") int page, @Field("channel") int channel);

    //获取视频页信息
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<VedioBean> getVideos(@Field("service") String service, @Field("channel") int channel, @Field("page") int page, @Field("perpage") int perpage, @Field("token") String token, @Field("userid") String userid, @Field("type") String type);

    //获取交易广场
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<SquareBean> getSquare(@Field("service") String servise, @Field("page") int page, @Field("perpage") int perpage, @Field("type") String type, @Field("token") String token, @Field("userid") String userid);

    //登录
    @FormUrlEncoded
    @POST("https://news.example/api/")
    Call<LoginBean> login(@Field("service") String service, @Field("phone") String phone, @Field("pwd") String pwd, @Field("type") String type);

    //修改密码
    @FormUrlEncoded
    @POST("https://203.0.113.10/index.php/home/user/retrieve")
    Call<FogetBean> retrievePassword(@Field("phone") String phone, @Field("code") long code, @Field("password") String password);

    //快捷登录
    @FormUrlEncoded
    @POST("https://news.example/api/")
    Call<LoginBean> loginWithCode(@Field("service") String service, @Field("phone") String phone, @Field("pwd") String pwd, @Field("type") String type, @Field("code") String code);

    /**
     * Strings bind the same way, and each user-scoped call lists token, userid and type in its own
     * order; here they follow perpage as type, token, userid.
     */
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<ReplyBean> getReplies(@Field("service") String servise, @Field("commentid") String commentsId, @Field("page") int page, @Field("perpage") int perpage, @Field("type") String type, @Field("token") String token, @Field("userid") String userid);

    //添加广场评论
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<RequestSuccessfulBean> addComment(@Field("service") String servise, @Field("userid") String userid, @Field("token") String token, @Field("type") String type, @Field("content") String content);

    //回复评论
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<RequestSuccessfulBean> addReply(@Field("service") String servise, @Field("userid") String userid, @Field("token") String token, @Field("type") String type, @Field("commentid") String commentsId, @Field("content") String content);

    //点赞
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<RequestSuccessfulBean> likeComment(@Field("service") String servise, @Field("token") String token, @Field("type") String type, @Field("userid") String userid, @Field("commentid") String commentsid);

    //删除评论
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<RequestSuccessfulBean> deleteComment(@Field("service") String servise, @Field("userid") String userid, @Field("token") String token, @Field("type") String type, @Field("id") String id);

    //判断文章是否已收藏
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<RequestSuccessfulBean> isCollected(@Field("service") String servise, @Field("token") String token, @Field("userid") String userid, @Field("type") String type, @Field("title") String title);

    //收藏
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<RequestSuccessfulBean> collect(@Field("service") String servise, @Field("token") String token, @Field("userid") String userid, @Field("type") String type, @Field("title") String title, @Field("url") String url, @Field("time") String time, @Field("other") String other, @Field("other2") String other2, @Field("commentId") String commentId);

    //获取收藏列表
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<MyCollectBean> getCollects(@Field("service") String servise, @Field("token") String token, @Field("userid") String userid, @Field("type") String type, @Field("page") int page, @Field("perpage") int perpage);

    //获取banner列表
    @FormUrlEncoded
    @POST("/index.php/Home/interface11/cngold_img")
    Observable<BannerBean> getBanners(@Field("channel") String type);

    /**
     * The Observable methods send their request only when subscribed, then either emit the parsed
     * body once and complete, or signal onError for an HTTP error status, a network failure or an
     * unparseable body.
     */
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Observable<FastBean> getFastNews(@Field("service") String servise, @Field("page") int page);

    //获取行情
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Observable<PriceBean> getPrice(@Field("service") String servise,@Field("channel") String channel);

    //获取我要发现
    @FormUrlEncoded
    @POST("http://news.example/api/")
    Call<FoundBean> getFound(@Field("service") String servise, @Field("channel") int channel, @Field("page") int page);
}
