/*
 * Login form that checks the phone and password inputs and sends them through ApiClient. On a
 * successful reply it saves the user through UserInfoDao and finishes the host LRActivity.
 * onCreateView binds the views and captures the activity and DAO that the async callback uses
 * later. validateInput fills the phone and password fields that login then sends, and a failed
 * request shows a timeout or a general network toast.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.greendao.gen.UserInfoDao;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.api.ApiClient;
import com.seltevel.lcb.decemberthree.servise.model.LoginBean;
import com.seltevel.lcb.decemberthree.ui.activity.ForgetPwActivity;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Login extends Fragment {

    @BindView(R.id.l_put_phone)
    EditText lPutPhone;
    @BindView(R.id.l_put_pw)
    EditText lPutPw;
    Unbinder unbinder;
    /**
     * Cast when the view is created; the cast fails unless the host is an LRActivity.
     */
    private LRActivity activity;
    private UserInfoDao userInfoDao;
    private String phone;
    private String password;
    private String clientId = "YOUR_CLIENT_ID";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (LRActivity) getActivity();
        userInfoDao = MyApp.getInstance().getDaoSession().getUserInfoDao();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Checks run in order and stop at the first failure, showing a toast: empty phone, then a
     * phone that AppUtils.isValidPhone rejects, then empty password. For example, a well-formed
     * phone with an empty password passes the first two checks and fails the third. The phone and
     * password fields are overwritten on every call, even when it returns false.
     */
    private boolean validateInput() {
        phone = lPutPhone.getText().toString();
        password = lPutPw.getText().toString();
        if (!AppUtils.isNotEmpty(phone)) {
            AppUtils.showToast(getActivity(), "请输入帐号 ");
            return false;
        } else if (!AppUtils.isValidPhone(phone)) {
            AppUtils.showToast(getActivity(), "请输入格式正确的号码");
            return false;
        } else if (!AppUtils.isNotEmpty(password)) {
            AppUtils.showToast(getActivity(), "请输入密码");
            return false;
        }
        return true;
    }

    private void login() {
        // No request is sent when validation fails; the toast from validateInput is the only
        // feedback.
        if (!validateInput()) {
            return;
        }

        ApiClient.getInstance().getApiService().login("App.User_User.Login", phone, password, clientId)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {

                        // Only a code of 200 with non-null data logs the user in. An HTTP error, any
                        // other code, or null data, leaves the screen unchanged with no message.
                        if (response.body() != null && response.body().getCode() == 200) {
                            LoginBean.DataBean data = response.body().getData();
                            if (data != null) {
                                Log.e("TAG", "---------------id:" + data.getUser_id());
                                Log.e("TAG", "---------------type:" + data.getType());
                                // Values from the reply fill the user, phone, id, token and type
                                // positions; the remaining positions are null or a fixed string.
                                UserInfo info = new UserInfo(data.getUser_user(), data.getUser_id(), data.getToken(), data.getType(), null, "1", null,
                                        data.getUser_phone(), null, null, null);
                                // insertOrReplace overwrites any stored row with the same key
                                // instead of failing.
                                userInfoDao.insertOrReplace(info);
                                MyApp.setUserPhone(data.getUser_phone());
                                // Finishing the host closes the login screen once the user is
                                // saved.
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        Log.e("TAG", "-------------t: " + t.toString());
                        // The match is case-sensitive: only a throwable whose toString contains
                        // lowercase timeout gets the timeout toast, and every other failure gets
                        // the general one.
                        if (t.toString().contains("timeout")) {
                            AppUtils.showToast(activity, "网络超时，请重新登录");

                        } else {
                            AppUtils.showToast(activity, "网络异常");
                        }
                    }
                });


    }

    @OnClick({R.id.l_login, R.id.l_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l_login:
                login();
                break;
            case R.id.l_forget:
                // The host activity is finished first and the forget-password activity is then
                // started, so leaving that screen does not return to this login form.
                getActivity().finish();
                startActivity(new Intent(getActivity(), ForgetPwActivity.class));
                break;
        }
    }
}
