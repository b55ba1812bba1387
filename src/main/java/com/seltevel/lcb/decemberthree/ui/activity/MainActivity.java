/*
 * Sets up the main screen around a BottomTabBar with four tabs in this order: 首页, 发现, 广场 and 我的.
 * initTabs configures the bar once in onCreate, after ButterKnife has bound it. Each tab gets a
 * label, a drawable and the Fragment class the bar shows for it.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjm.bottomtabbar.BottomTabBar;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Found;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Home;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Personal;
import com.seltevel.lcb.decemberthree.ui.fragment.Fragment_Sqaure;
import com.seltevel.lcb.newyear.decemberthree.R;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.main_bottomTabBar)
    BottomTabBar mainBottomTabBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTabs();
    }

    /**
     * 初始化底部栏
     */
    private void initTabs() {
        // Runs after ButterKnife.bind in onCreate, because mainBottomTabBar is set only by the
        // binding. Both tab colours are read from the app's resources each time this runs.
        mainBottomTabBar.init(getSupportFragmentManager())
                .setTabPadding(8, 2, 8)
                .setChangeColor(getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.text_assistant))
                .addTabItem("首页",  R.drawable.home_state,Fragment_Home.class)
                .addTabItem("发现", R.drawable.found_state,Fragment_Found.class)
                .addTabItem("广场", R.drawable.community_state,Fragment_Sqaure.class)
                .addTabItem("我的",  R.drawable.personal_state,Fragment_Personal.class);
    }
}
