/*
 * A splash screen that decides at startup whether to open MainActivity or the web view activity
 * MyWebview with a URL. When the device is online it posts a configuration request with the
 * "SERVICES_CHANNEL" value and starts a countdown on the handler. A non-200 code, a parse failure
 * or a network failure falls back to a Bmob cloud endpoint named by "BMOB_CHANNEL". Both sources
 * end in applyConfig, which stops the countdown and routes by state. If the countdown reaches zero
 * first, the server request is sent again.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import cz.msebera.android.httpclient.Header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.AsyncCustomEndpoints;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.util.ShareHelper;
import com.seltevel.lcb.newyear.decemberthree.R;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {


    @BindView(R.id.start_tiem)
    TextView startTiem;
    /**
     * The first tick runs at once and shows 5, then one tick per second counts down; it reaches 0
     * about five seconds after start, which starts another config request.
     */
    private int countdown = 6;
    private String servicesChannel = null;
    private String bmobChannel = null;
    private String manageState;
    private String primaryUrl;
    private String backupUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        servicesChannel = AppUtils.getChannel(StartActivity.this, "SERVICES_CHANNEL");
        bmobChannel = AppUtils.getChannel(StartActivity.this, "BMOB_CHANNEL");
        if (!isNetworkConnected()) {
            AppUtils.showToast(this, "请检查网络后重新启动");
        } else {
            requestServerConfig();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
    }

    private void requestServerConfig() {
        final AsyncHttpClient client = new AsyncHttpClient();
        // loopj's client ignores the standard proxy setting: hand it on when it is set
        String proxyHost = System.getProperty("https.proxyHost");
        if (!TextUtils.isEmpty(proxyHost)) {
            // The port defaults to 443 when only the host property is set, and a non-numeric port
            // makes parseInt throw out of this method.
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("https.proxyPort", "443")));
        }
        RequestParams para = new RequestParams();
        para.put("appid", servicesChannel);
        client.post("https://api.example/app/api/get", para, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform's default charset.
                String str = new String(bytes);
                try {
                    JSONObject data = new JSONObject(str);
                    int code = data.optInt("code");
                    JSONObject dataObj = data.optJSONObject("data");
                    if (code == 200) {
                        String promoteLink = dataObj.optString("manage_app_share");
                        // A share link is saved only when the field is non-empty, so an older
                        // saved link survives an empty value.
                        if (promoteLink != null && !promoteLink.isEmpty()) {
                            ShareHelper.getInstance(StartActivity.this).saveShareLink(promoteLink);
                        }

                        manageState = dataObj.optString("manage_app_state");
                        primaryUrl = dataObj.optString("manage_app_url1");
                        backupUrl = dataObj.optString("manage_app_url2");
                        // A non-numeric manage_app_state throws NumberFormatException, which the
                        // multi-catch below turns into the Bmob fallback.
                        int state = Integer.valueOf(manageState);
                        applyConfig(primaryUrl, backupUrl, state);
                    } else {
                        requestBmobConfig();
                    }
                } catch (JSONException | NumberFormatException e) {
                    requestBmobConfig();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                AppUtils.log("--------------onFailure");
                requestBmobConfig();
            }
        });
    }

    private void requestBmobConfig() {
        AsyncCustomEndpoints ace = new AsyncCustomEndpoints();
        // With no Bmob channel there is no fallback left, so the splash simply closes.
        if (bmobChannel == null) {
            finish();
            return;
        }

        ace.callEndpoint(bmobChannel, null, new CloudCodeListener() {

            @Override
            public void done(Object object, BmobException e) {
                try {
                    // String.valueOf turns a null result into the text "null", which JSONObject
                    // rejects, so a failed call reaches the toast in the catch.
                    String str = String.valueOf(object);
                    JSONObject data = new JSONObject(str);
                    int code = data.optInt("code");
                    primaryUrl = data.optString("url1");
                    backupUrl = data.optString("url2");
                    // Here the reply's code field itself is used as the routing state, while the
                    // primary server sends a separate state field.
                    applyConfig(primaryUrl, backupUrl, code);

                } catch (JSONException e2) {
                    AppUtils.showToast(StartActivity.this, "请检查网络后重新启动");
                }

            }
        });
    }

    /**
     * Called by both config sources. State 1 opens MainActivity. Any other state tries the primary
     * URL, then the backup URL, then the URL cached by a previous openWebView. If all three are
     * empty nothing is opened, and with the countdown already cancelled the splash stays on
     * screen.
     */
    private void applyConfig(String primaryUrl, String backupUrl, int state) {
        String content = String.valueOf(state);
        // Removing pending ticks first stops the countdown from sending another config request
        // after a route has been chosen.
        handler.removeMessages(1);
        if (content == null || content.equals("")) {
            AppUtils.showToast(this, "请检查网络后，退出重新登录");
            return;
        }
        if (state == 1) {
            gotoMain();
        } else {
            if (!TextUtils.isEmpty(primaryUrl)) {
                openWebView(primaryUrl);
            } else if (!TextUtils.isEmpty(backupUrl)) {
                openWebView(backupUrl);
            } else {
                String cacheUrl = ShareHelper.getInstance(this).getUrl();
                if (!TextUtils.isEmpty(cacheUrl)) {
                    openWebView(cacheUrl);
                }
            }
        }
    }

    void gotoMain() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    private void openWebView(String url) {
        // The URL is cached so a later launch can still open it when both configured URLs come
        // back empty.
        ShareHelper.getInstance(this).saveUrl(url);
        finish();
        Intent intent = new Intent(StartActivity.this, MyWebview.class);
        intent.putExtra("url", url);
        intent.putExtra("from_bmob", "from_bmob");
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countdown--;
                startTiem.setText(countdown + "秒");
                if (countdown == 0) {
                    handler.removeMessages(1);
                    //延时结束后，判断是否已经能进入首页
                    if (!isNetworkConnected()) {
                        AppUtils.showToast(StartActivity.this, "请检查网络后重新启动");
                    } else {
                        requestServerConfig();
                    }
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }

        }
    };


    /**
     * Before Android M only the Wi-Fi and mobile network types are checked. From M on, every
     * network is checked and any single connected one is enough.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        boolean networkConnected = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            wifiConnected = wifi != null && wifi.isConnected();
            mobileConnected = mobile != null && mobile.isConnected();
        } else {
            //获取所有网络连接信息
            Network[] networks = cm.getAllNetworks();
            //通过循环将网络信息逐个取出来
            for (int i = 0; i < networks.length; i++) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                networkConnected = networkConnected || cm.getNetworkInfo(networks[i]).isConnected();
            }
        }
        return wifiConnected || mobileConnected || networkConnected;
    }
}
