/*
 * Shows the square feed to a signed-in user as a paged list with pull-to-refresh and load-more,
 * plus a button that posts a new entry through a reply dialog. Every resume reads the user:
 * without one, only the login prompt shows and paging is off; with one, page 1 is reloaded and the
 * listeners are set. SquarePresenter answers through squareCallback, which hands rows to the
 * adapter and ends the refresh and load-more states through finishLoading. A successful post
 * raises the user's stored post count and writes the user back through the DAO session.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.greendao.gen.UserInfoDao;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.servise.model.RequestSuccessfulBean;
import com.seltevel.lcb.decemberthree.servise.model.SquareBean;
import com.seltevel.lcb.decemberthree.servise.presenter.CommentAddPresenter;
import com.seltevel.lcb.decemberthree.servise.presenter.SquarePresenter;
import com.seltevel.lcb.decemberthree.servise.view.BaseRequestView;
import com.seltevel.lcb.decemberthree.servise.view.SquareView;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.SquareAdapter;
import com.seltevel.lcb.decemberthree.ui.dialog.Dialog_Reply;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class Fragment_Sqaure extends Fragment {


    @BindView(R.id.fresh_layout) SmartRefreshLayout freshLayout;
    @BindView(R.id.f_recycler) RecyclerView fRecycler;
    @BindView(R.id.f_unlogin) TextView fUnlogin;
    @BindView(R.id.s_time_out) TextView sTimeOut;
    @BindView(R.id.s_issue) TextView sIssue;
    @BindView(R.id.s_v) View sV;
    @BindView(R.id.s_progressbar) ProgressBar sProgressbar;
    Unbinder unbinder;


    /**
     * Cleared in onDestroyView; callbacks and finishLoading check it for null before touching
     * views.
     */
    private Activity activity;
    /**
     * Current feed page: reset to 1 on each resume and refresh, raised by load-more, and reused by
     * the timeout retry.
     */
    private int page = 1;
    private SquarePresenter squareLoader;
    private SquareAdapter squareAdapter;
    private UserInfo user;
    private UserInfoDao userInfoDao;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        unbinder = ButterKnife.bind(this, view);

        activity = getActivity();

        // Fetched from the app's DAO session once the view is created.
        userInfoDao = MyApp.getInstance().getDaoSession().getUserInfoDao();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        user = AppUtils.getUserInfo();

        if(user == null){
            fUnlogin.setVisibility(View.VISIBLE);
            sIssue.setVisibility(View.GONE);

            // With no user, both gestures are off, so neither listener from an earlier resume can
            // fire and read a null user.
            freshLayout.setEnableLoadMore(false);
            freshLayout.setEnableRefresh(false);
        }else{
            sIssue.setVisibility(View.VISIBLE);

            // Both are turned on again because finishLoading may have turned load-more off after
            // an empty or failed page.
            freshLayout.setEnableLoadMore(true);
            freshLayout.setEnableRefresh(true);

            fUnlogin.setVisibility(View.GONE);
            loadSquare();

            setRefreshListeners();
        }

    }


    private void loadSquare() {

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        fRecycler.setLayoutManager(manager);
        fRecycler.setHasFixedSize(true);
        fRecycler.setNestedScrollingEnabled(false);

        // Created once with the user of the first resume and reused afterwards. Every resume
        // loads page 1 again, so the rows already held are dropped first.
        if(squareAdapter == null){
            squareAdapter = new SquareAdapter(activity, user);
        }else if(squareAdapter.getData() != null){
            squareAdapter.getData().clear();
        }
        page = 1;
        fRecycler.setAdapter(squareAdapter);

        // A new presenter on each resume; page 1 is requested with the user's token and null for
        // the last two arguments.
        squareLoader = new SquarePresenter(activity, squareCallback);
        squareLoader.loadSquare(page, user.getToken(), null, null);


    }

    private void setRefreshListeners() {
        freshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after page 1 a load-more requests page 2; if that page comes back
                // empty, finishLoading turns load-more off.
                page++;
                squareLoader.loadSquare(page, user.getToken(), null, null);
            }
        });

        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The old rows are emptied and redrawn before page 1 is requested, so the new
                // first page is not mixed with pages loaded earlier.
                page = 1;
                List<SquareBean.DataBean> data = squareAdapter.getData();
                if(data != null){
                    data.clear();
                    squareAdapter.notifyDataSetChanged();
                }
                sProgressbar.setVisibility(View.VISIBLE);
                squareLoader.loadSquare(page, user.getToken(), null, null);
            }
        });


    }



    private SquareView squareCallback = new SquareView() {
        @Override
        public void showSquare(SquareBean bean) {

            // True only for code 200 with a non-empty list; only then does the adapter receive the
            // list through setData.
            boolean hasData = false;

            if(bean.getCode() == 200){

                List<SquareBean.DataBean> data = bean.getData();

                if(data != null && !data.isEmpty()){
                    hasData = true;
                }

                if(hasData){
                    squareAdapter.setData(data);
                }
            }
            // Runs for every answer, so the refresh and load-more animations always end.
            finishLoading(hasData);
        }

        @Override
        public void showSquareError(String error) {
            // After onDestroyView the views are unbound, so nothing here may run.
            if(activity == null) return;
            if(error.contains("timeout")){
                sTimeOut.setVisibility(View.VISIBLE);
            }
            finishLoading(false);
        }
    };

    /**
     * Ends the refresh and load-more animations whichever one started the request, and keeps
     * load-more on only when data arrived. For example, an empty page 3 turns load-more off until
     * the next resume turns it on again.
     */
    private void finishLoading(boolean hasData) {

        // After the view is gone the bound views are null, so nothing is touched.
        if(activity == null) return;

        if(freshLayout != null){

            if(!hasData){
                freshLayout.setEnableLoadMore(false);
            }
            freshLayout.finishRefresh();
            freshLayout.finishLoadMore();

            if(sProgressbar != null){
                sProgressbar.setVisibility(View.GONE);
            }
        }
    }




    @Override
    public void onDestroyView() {
        // Cleared before unbinding so that answers arriving afterwards return before they reach
        // the null views.
        activity = null;
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.s_issue, R.id.f_unlogin, R.id.s_time_out}) public void onViewClicked(View view) {
        // s_issue opens the reply dialog, f_unlogin opens LRActivity, and s_time_out hides the
        // timeout notice and retries the current page.
        switch (view.getId()) {
            case R.id.s_issue:
                final Dialog_Reply replyDialog = new Dialog_Reply(activity);
                replyDialog.show();
                replyDialog.getReplySubmit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String input = replyDialog.getInputText();

                        // Non-empty input is sent with the user from the latest resume and the
                        // dialog closes; empty input keeps the dialog open and shows a toast.
                        if(AppUtils.isNotEmpty(input)){
                            CommentAddPresenter commentLoader = new CommentAddPresenter(activity, issueCallback);
                            commentLoader.addComment(user.getUserId(), user.getToken(), user.getType(), input);
                            replyDialog.dismiss();
                        }else{
                            AppUtils.showToast(activity, "请输入内容...");
                        }
                    }
                });
                break;
            case R.id.f_unlogin:
                startActivity(new Intent(activity, LRActivity.class));
                break;
            case R.id.s_time_out:
                sProgressbar.setVisibility(View.VISIBLE);
                sTimeOut.setVisibility(View.GONE);
                squareLoader.loadSquare(page, user.getToken(), null, null);
                break;
        }
    }



    private BaseRequestView issueCallback = new BaseRequestView() {

        @Override
        public void onRequestSuccess(RequestSuccessfulBean bean) {
            if(bean.getCode() == 200){


                //发布成功后，数据库记录+1
                String issue = user.getIssueCount();
                AppUtils.log("----------------issue: "+issue);

                // The count is stored as a string. Null or the text "null" counts as none, so it
                // becomes "1"; otherwise it is parsed and raised by one, so "4" becomes "5".
                if(issue != null && !issue.equals("null")){
                    int num = Integer.valueOf(issue);
                    num++;
                    AppUtils.log("----------------num: "+num);
                    user.setIssueCount(String.valueOf(num));
                }else{
                    user.setIssueCount("1");
                }
                // The changed user row is written back through a fresh lookup of the DAO.
                MyApp.getInstance().getDaoSession().getUserInfoDao().update(user);
            }else{
                AppUtils.showToast(activity, bean.getMsg());
            }
        }

        @Override
        public void onRequestError(String error) {
            // Errors only show a toast, and the dialog has already been dismissed by the time this
            // runs.
            AppUtils.showToast(activity, error);
        }
    };
}
