/*
 * Shows a vertical list of videos for one category, and only when a user session exists. onResume
 * reads the session from AppUtils. Without one it shows the login prompt and hides the category
 * group. With one it copies the credentials and calls loadVideos, which sets up the RecyclerView
 * and asks a VideoPresenter for the videos. The presenter answers through vedioCallback: showVideo
 * fills the adapter and showVideoError may offer a retry. A category click clears the list, sets
 * categoryId and requests page 1 again with the same presenter.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.presenter.VideoPresenter;
import com.seltevel.lcb.decemberthree.servise.model.VedioBean;
import com.seltevel.lcb.decemberthree.servise.view.VideoView;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.VedioAdapter2;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.List;

public class Fragment_Video extends Fragment {

    /**
     * Set when the view is created and nulled in onDestroyView. Both callbacks treat null as "view
     * gone" and return before touching any views.
     */
    private Activity activity;
    @BindView(R.id.time_out)
    TextView timeOut;
    @BindView(R.id.un_login)
    TextView unLogin;
    @BindView(R.id.ff_recycle)
    RecyclerView ffRecycle;
    @BindView(R.id.fv_rg)
    RadioGroup fvRg;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private String userId;
    private String token;
    private String userType;
    /**
     * Starts at the same value the first category button selects, so the first load matches that
     * choice.
     */
    private int categoryId=231;
    /**
     * Nothing in this class advances page, so every request asks for page 1.
     */
    private int page=1;
    private UserInfo userSession;
    private VedioAdapter2 vedioAdapter;
    Unbinder unbinder;
    private VideoPresenter videoRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is checked on every resume, so logging in elsewhere and coming back shows
        // the list without recreating the fragment.
        userSession = AppUtils.getUserInfo();
        if (userSession==null) {
            unLogin.setVisibility(View.VISIBLE);
            fvRg.setVisibility(View.GONE);
        }else {
            fvRg.setVisibility(View.VISIBLE);
            unLogin.setVisibility(View.GONE);
            userId=userSession.getUserId();
            token=userSession.getToken();
            userType=userSession.getType();
            loadVideos();
        }

    }

    //请求固定分类数据
    private void loadVideos() {
        // The layout manager and adapter are set again on every load.
        // setNestedScrollingEnabled(false) stops the list from sending nested scroll events to a
        // parent.
        ffRecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        ffRecycle.setHasFixedSize(true);
        ffRecycle.setNestedScrollingEnabled(false);
        // The adapter is created once and reused, so the clear below is enough to drop old
        // results.
        if (vedioAdapter==null) {
            vedioAdapter = new VedioAdapter2(activity);
        }else if (vedioAdapter.getItems()!=null) {
            // every resume fetches the page again, so it replaces what an earlier resume loaded
            vedioAdapter.getItems().clear();
        }
        ffRecycle.setAdapter(vedioAdapter);
        // A new presenter is built on every load. The timeout retry and the category clicks read
        // videoRequest, so they always use the newest one.
        videoRequest = new VideoPresenter(activity, vedioCallback);
        videoRequest.loadVideos(categoryId, page, token, userId,userType);
    }

    private VideoView vedioCallback = new VideoView() {
        @Override
        public void showVideo(VedioBean bean) {
            if (activity==null) {
                return;
            }
            // Only the first data entry's list is used. The list was cleared before the request,
            // so addItems ends up replacing the content instead of adding to it.
            if (bean.getCode()==200) {
                List<VedioBean.DataBean.ListBean> list = bean.getData().get(0).getList();

                if (list !=null&&!list.isEmpty()){
                    vedioAdapter.addItems(list);
                }
            }else {
                AppUtils.showToast(activity,bean.getMsg());
            }
            // The spinner is hidden on success and on a server-reported failure alike.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void showVideoError(String error) {
            if (activity==null) {
                return;
            }
            AppUtils.log("--------------t: "+error);
            // Only errors whose text contains "timeout" show the retry view. Any other error just
            // hides the spinner.
            if (error.contains("timeout")) {
                    if (timeOut!=null) {
                        timeOut.setVisibility(View.VISIBLE);
                        // This replaces the click listener the binding attached to timeOut. From
                        // then on a tap retries the last category directly and no longer goes
                        // through onViewClicked.
                        timeOut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressBar.setVisibility(View.VISIBLE);
                                timeOut.setVisibility(View.GONE);
                                videoRequest.loadVideos(categoryId, page, token, userId,userType);
                            }
                        });
                    }

            }
            if (progressBar!=null) {
                progressBar.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onDestroyView() {
        // activity is nulled before unbinding, so a presenter callback that arrives late returns
        // early and does not reach the views the unbinder nulls.
        activity=null;
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.v_one, R.id.v_two, R.id.v_three, R.id.v_four, R.id.v_five, R.id.v_six, R.id.un_login, R.id.time_out})
    public void onViewClicked(View view) {
        // A bound click on time_out does nothing here. The retry is handled by the listener that
        // showVideoError installs.
        if (view.getId()==R.id.time_out){
            return;
        }
        if (view.getId()==R.id.un_login) {
            {
                Intent intent = new Intent(activity, LRActivity.class);
                startActivity(intent);
                return;
            }

        }
        // A category change always restarts at the first page.
        page=1;

        // Clearing here, before the request, lets showVideo's addItems give just the new
        // category's videos. This reads vedioAdapter and later videoRequest, and both are first
        // created in loadVideos.
        List<VedioBean.DataBean.ListBean> items = vedioAdapter.getItems();
        if (items!=null) {
            items.clear();
        }
        switch (view.getId()) {
            case R.id.v_one:
                categoryId=231;
                break;
            case R.id.v_two:
                categoryId=235;
                break;
            case R.id.v_three:
                categoryId=232;
                break;
            case R.id.v_four:
                categoryId=226;
                break;
            case R.id.v_five:
                categoryId=221;
                break;
            case R.id.v_six:
                categoryId=228;
                break;
            // un_login and time_out have already returned, so only an unknown id lands here.
            // categoryId stays as it was and the same category reloads.
            default:
                break;
        }
        videoRequest.loadVideos(categoryId, page, token, userId,userType);
    }
}
