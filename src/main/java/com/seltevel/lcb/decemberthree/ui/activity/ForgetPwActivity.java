/*
 * Resets a forgotten password in two server steps: sendCode posts an SMS-code request with OkHttp,
 * and submitReset sends the phone, code and new password through the Retrofit ApiService. OkHttp
 * callbacks run off the main thread, so they store their result in responseBody or errorMessage
 * and post message 2 or 3 to handler. The handler parses the reply on its own thread and, on code
 * 200, starts the resend countdown, which repeated message 1 drives. validatePhone must run before
 * either request, because it fills the phone field that both requests read. After a successful
 * reset the stored user record, if any, is updated before the screen closes.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import com.greendao.gen.UserInfoDao;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.FogetBean;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwActivity extends AppCompatActivity {


    @BindView(R.id.f_put_account)
    EditText fPutAccount;
    @BindView(R.id.f_put_pw)
    EditText fPutPw;
    @BindView(R.id.f_verification_code)
    EditText fVerificationCode;
    @BindView(R.id.f_get_the_verification_code)
    TextView fGetTheVerificationCode;

    /**
     * Starts one above the first value shown, because the first tick lowers it to 60 before
     * displaying it.
     */
    private int countdown = 61;
    private UserInfo userInfo;
    private UserInfoDao userInfoDao;
    private String phone,codeText,password;
    /**
     * Parsed from codeText in submitReset and read by resetPassword, which sends it as the code.
     */
    private long verifyCode;
    /**
     * Written on the OkHttp callback thread and read when message 2 is handled; errorMessage is
     * handed to message 3 the same way.
     */
    private String responseBody;
    private String errorMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpw);
        ButterKnife.bind(this);
        userInfoDao = MyApp.getInstance().getDaoSession().getUserInfoDao();
        userInfo = AppUtils.getUserInfo();
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //重发倒计时
                    countdown--;
                    fGetTheVerificationCode.setText(countdown + "秒后可重发");
                    // Trace: at countdown 1 the tick lowers it to 0 and briefly sets "0秒后可重发". It
                    // then restores "获取验证码" and resets to 61 without scheduling another tick, so
                    // hasMessages(1) turns false and the button sends again.
                    if (countdown <= 0) {
                        handler.removeMessages(1);
                        fGetTheVerificationCode.setText("获取验证码");
                        countdown = 61;
                    } else {
                        // Re-posting itself every 1000 ms keeps one message 1 queued for the whole
                        // countdown, and onViewClicked checks for exactly that message before
                        // sending.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    handler.removeMessages(2);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseBody);
                        int code = jsonObject.optInt("code");
                        Log.e("TAG", "------------data: "+jsonObject.toString());
                        Log.e("TAG", "------------code: "+code);
                        Log.e("TAG", "------------msg: "+jsonObject.optString("msg"));
                        // The countdown starts only when the server answers code 200. A different
                        // code or an unparsable body leaves the button label unchanged, and an
                        // unparsable body shows "网络异常".
                        if (code == 200) {
                            handler.sendEmptyMessage(1);
                        }
                    } catch (JSONException e) {
                        AppUtils.showToast(ForgetPwActivity.this, "网络异常");
                    }
                    break;
                case 3:
                    handler.removeMessages(3);
                    // A timeout is recognised only by the substring "timeout" in the exception's
                    // toString text; any other failure gets the generic toast.
                    if (errorMessage.contains("timeout")) {
                        AppUtils.showToast(ForgetPwActivity.this, "网络请求超时");
                    } else {
                        AppUtils.showToast(ForgetPwActivity.this, "网络异常--");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @OnClick({R.id.f_back, R.id.f_get_the_verification_code, R.id.f_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.f_back:
                finish();
                break;
            case R.id.f_get_the_verification_code:
                // 倒计时中不重发
                if (!handler.hasMessages(1)) {
                    sendCode();
                }
                break;
            case R.id.f_register:
                submitReset();
                break;
            default:
                break;
        }
    }

    private boolean validatePhone() {
        // Stores the raw text in the phone field as a side effect; sendCode and resetPassword read
        // that field afterwards instead of reading the EditText again.
        phone = fPutAccount.getText().toString();
        if (!AppUtils.isNotEmpty(phone)) {
            AppUtils.showToast(this, "请输入手机号");
            return false;
        } else if (!AppUtils.isValidPhone(phone)) {
            AppUtils.showToast(this, "请输入格式正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests an SMS code with forgetPwd=1 and the stored user's type, or the app's own type when
     * no user is stored (the screen is reached from the login page).
     */
    private void sendCode() {
        if (validatePhone()) {
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody
                    .Builder()
                    .add("service", "App.User_User.Sms")
                    .add("phone", phone)
                    .add("type", userInfo == null ? "lcb005" : userInfo.getType())
                    .add("forgetPwd", "1")
                    .build();
            Log.e("TAG", "------------num: "+phone);
            Request request = new Request
                    .Builder()
                    .url("https://backend.example/api/")
                    .post(body)
                    .build();

            // enqueue runs the request asynchronously, and neither callback touches views; both
            // hand their result to the handler through fields.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    errorMessage = e.toString();
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory; the text is parsed as JSON only
                    // later, when message 2 is handled.
                    responseBody = response.body().string();
                    handler.sendEmptyMessage(2);
                }
            });

        }
    }

    private void submitReset() {
        if (validatePhone()) {
            password = fPutPw.getText().toString();
            codeText = fVerificationCode.getText().toString();

            // The checks stop at the first empty field, so each tap shows at most one toast, with
            // the password checked before the code; the phone was already checked by
            // validatePhone.
            if (!AppUtils.isNotEmpty(password)) {
                AppUtils.showToast(this, "请输密码");
            } else if (!AppUtils.isNotEmpty(codeText)) {
                AppUtils.showToast(this, "请输入验证码");
            } else {
                verifyCode = Long.parseLong(codeText);
                resetPassword();
            }
        }
    }

    private void resetPassword() {
     ApiClient.getInstance().getApiService().retrievePassword(phone, verifyCode, password)
               .enqueue(new retrofit2.Callback<FogetBean>() {
                   @Override
                   public void onResponse(retrofit2.Call<FogetBean> call, retrofit2.Response<FogetBean> response) {
                       // Retrofit gives a null body when the HTTP status is not 2xx; the user then
                       // sees "网络异常" and stays on the screen.
                       if (response.body() == null) {
                           AppUtils.showToast(ForgetPwActivity.this, "网络异常");
                           return;
                       }
                       // The server's msg is shown for every parsed reply, success or not, and
                       // only code 200 goes on to saveAndExit.
                       AppUtils.showToast(ForgetPwActivity.this, response.body().getMsg());
                       if (response.body().getCode() == 200) {
                        saveAndExit(phone, password);
                       }
                   }

                   @Override
                   public void onFailure(retrofit2.Call<FogetBean> call, Throwable throwable) {
                       AppUtils.showToast(ForgetPwActivity.this, "网络异常");
                   }
               });
    }

    /**
     * Writes the phone and status "1" to the stored user record, if any, then closes the screen.
     */
    private void saveAndExit(String phone, String password) {
        if (userInfo == null) {
            finish();
            return;
        }
        userInfo.setPhone(phone);
        userInfo.setStatus("1");
        // update writes the changed record back through the greenDAO UserInfoDao taken from the
        // session in onCreate.
        userInfoDao.update(userInfo);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that no tick reaches the views after the activity is
        // destroyed.
        handler.removeMessages(1);
    }
}
