/*
 * Hosts the login and register fragments in a ViewPager linked to a TabLayout, with page 0 for
 * login and page 1 for register. The launching Intent can choose the starting page through the
 * "index" extra. selectPage lets other code switch pages while the screen is open, and the back
 * image closes the screen.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevel.lcb.decemberthree.util.AppUtils;
import com.seltevel.lcb.decemberthree.ui.adapter.FAdapter;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Login;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_register;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.ArrayList;
import java.util.List;

public class LRActivity extends AppCompatActivity {

    private List<Fragment> fragments;
    private FAdapter pagerAdapter;
    @BindView(R.id.rl_tab)
    TabLayout rlTab;
    @BindView(R.id.lr_back)
    ImageView lrBack;
    @BindView(R.id.lr_pager)
    ViewPager lrPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lr);
        ButterKnife.bind(this);
        lrBack.setVisibility(View.VISIBLE);
        initPager();
    }

    private void initPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new Fragment_Login());
            fragments.add(new Fragment_register());
        }
        String[] titles = {"登录", "注册"};
        if (pagerAdapter == null) {
            pagerAdapter = new FAdapter(getSupportFragmentManager(), fragments, titles);
        }
        lrPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per adapter page and takes each tab's text from the
        // adapter's page titles.
        rlTab.setupWithViewPager(lrPager);
        AppUtils.setTabPadding(rlTab, 20, 20, 0);
        Intent intent = getIntent();
        // Without the extra, the pager keeps its default page 0. With it, 1 opens register and any
        // other value, such as 5, falls back to login.
        if (intent.hasExtra("index")) {
            int index = intent.getIntExtra("index", 0);
            if (index == 1) {
                lrPager.setCurrentItem(1);
            } else {
                lrPager.setCurrentItem(0);
            }
        }
    }


    @OnClick(R.id.lr_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 选择页面
     */
    public void selectPage(int index) {
        // There is no range check here; the index goes straight to the ViewPager, which clamps it
        // to the pages that exist (0 and 1).
        lrPager.setCurrentItem(index);
    }
}
