/*
 * Loads one article body on a background OkHttp call, passes the outcome to the main thread
 * through a Handler, and renders it as HTML. A collect presenter checks and toggles the article's
 * collected state for a logged-in user. onCreate picks the request kind from the intent, and
 * request enqueues it. The worker thread stores either the body or the error text in a field, then
 * sends message 1 or 2, which runs loadContent or showTimeout on the UI thread. The activity field
 * serves as an alive flag: onDestroy nulls it, and most callbacks return early once it is null.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.util.HtmlImageGetter;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.presenter.CollectPresenter;
import com.seltevel.lcb.decemberthree.servise.view.RequestSuccessView;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one article fetched over HTTP and rendered as HTML, and lets a logged-in user collect it.
 * The "from_kk" or "from_hexun" extras select a form POST naming a service. Otherwise the "url"
 * extra is fetched directly with GET. The "title" extra names the article when it is collected.
 */
public class ContentActivity extends AppCompatActivity {

    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.test_tv) TextView testTv;
    @BindView(R.id.time_out) TextView timeOut;
    @BindView(R.id.c_like) ImageView cLike;

    /**
     * The request in flight, kept so onDestroy can cancel it; each retry replaces it.
     */
    private Call call;
    /**
     * Set in onCreate and cleared first thing in onDestroy; a null value tells late callbacks the
     * screen is gone.
     */
    private Activity activity;
    private String url;
    private String title;
    private Intent intent;
    /**
     * Written on an OkHttp worker thread just before message 2 is sent, then read on the main
     * thread by showTimeout.
     */
    private String errorMessage;
    /**
     * Written on the worker thread just before message 1 is sent, then parsed on the main thread
     * by loadContent.
     */
    private String responseBody;
    /**
     * Created only when user info exists, so it stays null for guests; the loggedIn flag guards
     * its use in onViewClicked.
     */
    private CollectPresenter likeService;
    private boolean loggedIn = false;
    /**
     * Mirrors the selected state of cLike as last reported by the presenter.
     */
    private boolean liked = false;
    private String data;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1 follows any received response, whatever its HTTP status; message 2 follows
            // an IOException.
            switch (msg.what) {
                // response received
                case 1:
                    loadContent();
                    break;
                // request failed
                case 2:
                    showTimeout();
                    break;
            }
        }
    };
    private RequestSuccessView likeCallback = new RequestSuccessView() {
        @Override
        public void showRequestSuccess(RequestSuccessfulBean bean) {
            if (activity == null) {
                return;
            }

            if (bean == null) return;
            // A null bean or any code other than 200 leaves the icon in its current state.
            if (bean.getCode() != 200) return;

            // A data value of 1 means collected; any other value, such as 0, deselects cLike.
            if (bean.getData() == 1) {
                liked = true;
                cLike.setSelected(true);
            } else {
                liked = false;
                cLike.setSelected(false);
            }
        }

        @Override
        public void showRequestError(String errorMessage) {
            AppUtils.showToast(activity,errorMessage);
        }

        @Override
        public void onRequestSuccess(RequestSuccessfulBean bean) {
            if (activity == null) {
                return;
            }
            // Only shows the server's message text; the icon is not changed here.
            if (bean != null) {
                AppUtils.showToast(activity,bean.getMsg());
            }
        }

        @Override
        public void onRequestError(String errorMessage) {
            AppUtils.showToast(activity, errorMessage);
        }
    };

    /**
     * Only code 200 renders the "data" field, with images resolved by HtmlImageGetter into testTv.
     * Any other code, and a body that is not JSON, still hides the progress bar.
     */
    private void loadContent() {
        try {
            // A body that is not JSON, for example an HTML error page, throws here and lands in
            // the catch block.
            JSONObject jsonObject =new JSONObject(responseBody);
            // optInt yields 0 when "code" is absent, which takes the non-200 path.
            int code = jsonObject.optInt("code");
            AppUtils.log("-------------code: "+code);

            if (code == 200) {
                HtmlImageGetter getter = new HtmlImageGetter(testTv, this);
                data = jsonObject.optString("data");
                AppUtils.log("-------------data: "+data);

                // The null tag handler means unknown tags are skipped, while img sources go
                // through the getter bound to testTv.
                testTv.setText(Html.fromHtml(data, getter,null));

            }
            // The progress bar is hidden after every successful parse, so a non-200 code leaves
            // the text empty with no message.
            progressBar.setVisibility(View.GONE);

        } catch (JSONException e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showTimeout() {
        AppUtils.log("----------time out");

        if (activity == null) {
            return;
        }

        // Only an error string containing "timeout", such as one ending in ": timeout", shows the
        // retry prompt; any other failure just hides the spinner and leaves the screen blank.
        if (!errorMessage.contains("timeout") || timeOut == null || progressBar == null) {
            progressBar.setVisibility(View.GONE);
            timeOut.setVisibility(View.GONE);
            return;
        }
        timeOut.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        timeOut.setText("网络请求超时，点击重新请求");
        // Retrying repeats onCreate's choice of request. Each showTimeout run installs a new
        // listener that replaces the previous one.
        timeOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(intent.hasExtra("from_kk")){
                    request("post","App.Mixed_Cnfol.Article");
                }else if(intent.hasExtra("from_hexun")){
                    request("post","App.Mixed_Hexun.Article");
                }else {
                    request("get",null);
                }

                // The spinner shows again and the prompt hides until the next handler message
                // arrives.
                progressBar.setVisibility(View.VISIBLE);
                timeOut.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);

        this.activity = this;
        this.intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        AppUtils.log("------------url: "+url);
        // from_kk is tested first, so an intent carrying both extras uses the first service name.
        if(intent.hasExtra("from_kk")){
            request("post","App.Mixed_Cnfol.Article");
        }else if(intent.hasExtra("from_hexun")){
            request("post","App.Mixed_Hexun.Article");
        }else {
            request("get",null);
        }

        // The collected-state check runs alongside the article request, keyed by the title extra,
        // and only when user info exists.
        UserInfo userInfo = AppUtils.getUserInfo();
        if (userInfo != null) {
            loggedIn = true;
            likeService = new CollectPresenter(activity, likeCallback, userInfo);
            likeService.checkCollected(title);

        } else {
            loggedIn = false;
        }
    }

    /**
     * A method of "post" sends a form with the service and url fields to a fixed endpoint. Any
     * other value GETs the url extra itself. A fresh OkHttpClient is built on every call.
     */
    private void request (String method, String service) {

        OkHttpClient client = new OkHttpClient();
        Request request;

        if (method.equals("post")) {
            FormBody formBody = new FormBody.Builder()
                    .add("service",service)
                    .add("url",url)
                    .build();
            request = new Request.Builder()
                    .url("http://news.example/api/")
                    .post(formBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
        }
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onDestroy nulls activity before cancelling, so the IOException that a cancelled
                // call reports is dropped here.
                if ( activity == null) {
                    return;
                } else {
                    errorMessage = e.toString();
                    handler.sendEmptyMessage(2);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if ( activity == null ) {
                    return;
                }
                // string() reads the whole body and blocks, so it runs here on the worker thread.
                // The status code is not checked, so an error page still reaches loadContent.
                responseBody = response.body().string();
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before the cancel so the cancelled call's callback returns early. The pending
        // messages are then removed so loadContent and showTimeout never run on a destroyed view.
        activity = null;
        call.cancel();
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroy();
    }

    @OnClick({R.id.go_back, R.id.c_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.c_like:
                // A logged-out click only shows a toast. A logged-in click sends the title and url
                // with fixed literal strings for the other three arguments.
                if (loggedIn) {
                    likeService.collect(title, url, "article", "picUrl", "commId");
                } else {
                    AppUtils.showToast(activity,"未登录");
                }

                break;
        }
    }
}
