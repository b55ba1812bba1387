/*
 * Registration screen hosted by LRActivity. Tapping get_key checks the phone number, posts an
 * SMS-code request with OkHttp, and starts a countdown that blocks resending. Tapping
 * register_and_login checks the phone, password and code, then submits them through the Retrofit
 * ApiClient. OkHttp callbacks run off the main thread, so they store their result in a field and
 * post a message. messageHandler then handles that message on the thread that created it: what 1
 * is a countdown tick, 2 is an SMS reply and 3 is a request failure. onDestroyView nulls activity
 * and removes pending messages, so late callbacks never touch unbound views.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.greendao.gen.UserInfoDao;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.LoginBean;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_register extends Fragment {
	@BindView(R.id.put_phone)
	EditText putPhone;
	@BindView(R.id.put_pw)
	EditText putPw;
	@BindView(R.id.put_key)
	EditText putKey;
	@BindView(R.id.get_key)
	TextView getKey;
	Unbinder unbinder;
	private LRActivity activity;
	private String phone;
	/**
	 * The same type value goes into both the SMS-code request and the registration call.
	 */
	private String smsType = "lcb005";
	private String password;
	private String verifyCode;
	private UserInfoDao userInfoDao;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		unbinder = ButterKnife.bind(this, view);
		// This cast means the fragment must be hosted by LRActivity; any other host throws
		// ClassCastException. registerUser uses the cast to call selectPage.
		activity = (LRActivity) getActivity();
		userInfoDao = MyApp.getInstance().getDaoSession().getUserInfoDao();
		return view;
	}



	@OnClick({R.id.register_and_login, R.id.get_key})
	public void onViewClicked(View view) {
		if (view.getId() == R.id.get_key) {
			if (!messageHandler.hasMessages(1)) {//倒计时中不重发
				// Message 1 stays queued for the whole countdown, so hasMessages(1) is true until
				// the countdown reaches zero.
				sendSmsCode();
			}
		} else if (view.getId() == R.id.register_and_login) {
			submitRegister();
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void sendSmsCode() {
		// validateInput also stores the phone field that the form body below reads.
		if (!validateInput()) return;
		// OkHttp runs these callbacks on a background thread, so each only writes a field and
		// posts a message instead of touching views.
		OkHttpClient okHttpClient = new OkHttpClient();
		FormBody requestBody = new FormBody.Builder()
				.add("service", "App.User_User.Sms")
				.add("phone", phone)
				.add("type", smsType)
				.build();
		Request request = new Request.Builder().url("https://api-host.example/api/").post(requestBody).build();
		okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				errorMessage = e.toString();
				messageHandler.sendEmptyMessage(3);
			}

			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
				// Non-2xx responses land here too. The whole body is read as a string and decoded
				// later in case 2.
				responseBody = response.body().string();
				messageHandler.sendEmptyMessage(2);
			}
		});
	}

	/**
	 * 校验并提交注册
	 */
	private void submitRegister() {
		// The phone is checked and stored first, then password and code. The first empty field
		// shows its toast and stops the submit.
		if (!validateInput()) return;

		password = putPw.getText().toString();
		verifyCode = putKey.getText().toString();


		if (!AppUtils.isNotEmpty(password)) {
			AppUtils.showToast(activity, "请输密码");
			return;
		}
		if (!AppUtils.isNotEmpty(verifyCode)) {
			AppUtils.showToast(activity, "请输入验证码");
			return;
		}
		//提交注册请求
		registerUser();
	}

	/**
	 * 验证是否合法
	 */
	private boolean validateInput() {
		// Stored as a side effect: both sendSmsCode and registerUser send this field instead of
		// reading the EditText again.
		phone = putPhone.getText().toString();
		if (!AppUtils.isNotEmpty(phone)) {
			AppUtils.showToast(activity, "请输入手机号");
			return false;
		}

		if (!AppUtils.isValidPhone(phone)) {
			AppUtils.showToast(activity, "请输入格式正确的手机号");
			return false;
		}
		return true;
	}

	/**
	 * 注册接口提交请求
	 */
	private void registerUser() {
		// The register service name travels with the phone, password, smsType and verifyCode
		// through the loginWithCode endpoint.
		Call<LoginBean> call = ApiClient.getInstance().getApiService().loginWithCode("App.User_User.Register", phone, password, smsType, verifyCode);
		call.enqueue(new Callback<LoginBean>() {
			@Override
			public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
				if ( activity==null  ) {//页面已销毁
					return;
				}
				// Only a non-null body with code 200 moves on. The returned ids are only logged,
				// and then the host switches to page 0.
				if (response.body() != null && response.body().getCode()==200) {
					LoginBean.DataBean dataBean = response.body().getData();
					Log.e("TAG", "--------User_user: "+dataBean.getUser_user());
					Log.e("TAG", "--------User_id: "+dataBean.getUser_id());
					Log.e("TAG", "--------type: "+dataBean.getType());

					activity.selectPage(0);



				}
			}

			@Override
			public void onFailure(Call<LoginBean> call, Throwable t) {
				Log.e("TAG", "----------------t: "+t.toString() );
				if ( activity==null  ) {//页面已销毁
					return;
				}
				AppUtils.showToast(activity, "网络异常");
			}
		});
	}

	private String errorMessage;
	private String responseBody;
	@SuppressLint("HandlerLeak")
	protected Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// onDestroyView nulls activity before unbinding, so a message that is still being
			// handled stops here.
			if ( activity==null  ) {//页面已销毁
				return;
			}
			switch (msg.what) {
				case 1://倒计时
					Log.e("TAG", "------------1 " );
					// Example: starting from 60, the first tick shows 59. Each tick reposts itself
					// one second later, and after the 60th tick the count is 0, so the label
					// resets and 60 is restored, about one minute in total.
					countdownSeconds--;
					String nextSendTime = countdownSeconds + "秒后可重发";
					getKey.setText(nextSendTime);
					Log.e("TAG", "------------(time <= 0): "+(countdownSeconds <= 0) );
					if (countdownSeconds <= 0) {
						messageHandler.removeMessages(1);
						getKey.setText("获取验证码");
						countdownSeconds = 60;
						break;
					}
					messageHandler.sendEmptyMessageDelayed(1, 1000);


					break;
				case 2://验证码返回结果
					// Dropping any queued tick ensures only one countdown chain runs before a new
					// one is started.
					messageHandler.removeMessages(2);
					messageHandler.removeMessages(1);
					messageHandler.removeMessages(3);

					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						// optInt gives 0 when code is missing, so that body just starts no
						// countdown. A body that isn't JSON at all shows the network toast
						// instead.
						int code = jsonObject.optInt("code");
						Log.e("TAG", "------------code: "+code );
						if (code == 200) {//倒数
							messageHandler.sendEmptyMessage(1);
						}
					} catch (JSONException e) {
						AppUtils.showToast(activity, "网络异常");
					}
					break;
				case 3://响应出现异常
					messageHandler.removeMessages(3);

					// errorMessage is the IOException's toString, so a timeout is recognised by
					// its text.
					if (errorMessage.contains("timeout")) {
						AppUtils.showToast(activity, "网络请求超时");
					} else {
						AppUtils.showToast(activity, "网络异常--");
					}
					break;
				default:
					break;

			}
		}
	};

	/**
	 * Reset to 60 only when a countdown finishes, which happens in case 1.
	 */
	private int countdownSeconds = 60;

	@Override
	public void onDestroyView() {
		// activity is cleared before unbinding, and pending messages are removed, so no tick or
		// reply can reach getKey after its field is nulled.
		activity = null;
		super.onDestroyView();
		messageHandler.removeMessages(1);
		messageHandler.removeMessages(2);
		messageHandler.removeMessages(3);

		unbinder.unbind();

	}

}
