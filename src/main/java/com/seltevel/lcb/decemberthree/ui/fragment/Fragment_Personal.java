/*
 * Profile screen: it inflates fragment_personal, binds its views with ButterKnife and, on every
 * resume, asks AppUtils.getUserInfo for a UserInfo to choose between the p_unlogin panel and the
 * p_user panel with name and phone. Taps on the seven menu rows reach onViewClicked, which starts
 * the matching activity. The Unbinder made in onCreateView must be released in onDestroyView.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltevel.lcb.decemberthree.app.UserInfo;
import com.seltevel.lcb.decemberthree.ui.activity.FIVActivity;
import com.seltevel.lcb.decemberthree.ui.activity.LRActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyCollectActivity;
import com.seltevel.lcb.decemberthree.ui.activity.MyIssueActivity;
import com.seltevel.lcb.decemberthree.ui.activity.SeeMoreActivity;
import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.newyear.decemberthree.R;

/**
 * 我的
 */
public class Fragment_Personal extends Fragment {

    @BindView(R.id.p_unlogin)
    LinearLayout pUnlogin;
    @BindView(R.id.p_user)
    LinearLayout pUser;
    @BindView(R.id.p_name)
    TextView pName;
    @BindView(R.id.p_phone)
    TextView pPhone;
    /**
     * Set in onCreateView and released in onDestroyView, so it is non-null whenever the view
     * exists.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Read on every resume, not once at creation, so the panels follow whatever getUserInfo
     * returns each time the fragment becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfo user = AppUtils.getUserInfo();
        // A null user shows only p_unlogin; name and phone keep their previous text while hidden.
        if (user == null) {
            pUnlogin.setVisibility(View.VISIBLE);
            pUser.setVisibility(View.GONE);
        } else {
            pUnlogin.setVisibility(View.GONE);
            pUser.setVisibility(View.VISIBLE);
            pName.setText(user.getUserName());
            pPhone.setText(user.getPhone());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound view fields and removes the row click listeners, so nothing may
        // touch those fields until onCreateView binds again; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.p_login, R.id.p_register, R.id.p_collect, R.id.p_issue, R.id.p_system, R.id.p_about, R.id.p_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.p_login:
                // Index 0 and index 1 start the same LRActivity; the extra alone tells the two
                // rows apart.
                startActivity(new Intent(getActivity(), LRActivity.class)
                        .putExtra("index", 0));
                break;
            case R.id.p_register:
                startActivity(new Intent(getActivity(), LRActivity.class)
                        .putExtra("index", 1));
                break;
            case R.id.p_collect:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.p_issue:
                startActivity(new Intent(getActivity(), MyIssueActivity.class));
                break;
            case R.id.p_system:
                startActivity(new Intent(getActivity(), SeeMoreActivity.class)
                        .putExtra("title", "系统消息")
                        .putExtra("index", 0));
                break;
            case R.id.p_about:
                // FIVActivity gets index 1 here and 2 for feedback; index 0 is not sent from this
                // screen.
                startActivity(new Intent(getActivity(), FIVActivity.class)
                        .putExtra("index", 1));
                break;
            case R.id.p_feedback:
                startActivity(new Intent(getActivity(), FIVActivity.class)
                        .putExtra("index", 2));
                break;
        }
    }
}
