/*
 * Home screen that pages through seven fragments under a TabLayout and offers two shortcuts to
 * other activities. onCreateView inflates and binds the views, and onViewCreated builds the pager
 * from matching title and fragment lists. onDestroyView unbinds, and onViewClicked starts an
 * activity for the market or fast control.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltevel.lcb.decemberthree.ui.activity.FastActivity;
import com.seltevel.lcb.decemberthree.ui.activity.SeeMoreActivity;
import com.seltevel.lcb.decemberthree.ui.adapter.FAdapter;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Five;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Four;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_One;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Six;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Three;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_Home.N_Two;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Home extends Fragment {

    @BindView(R.id.h_tab)
    TabLayout hTab;
    @BindView(R.id.h_pager)
    ViewPager hPager;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seven titles, matched in order by the seven fragments added below;
        // Fragment_Recommendation comes first and is the page shown at start.
        String[] titles = {"推荐", "现货要闻", "能化", "农副产品","金属","化工织坊","现货专栏"};
        List<Fragment> list = new ArrayList<>();
        list.add(new Fragment_Recommendation());
        list.add(new N_One());
        list.add(new N_Two());
        list.add(new N_Three());
        list.add(new N_Four());
        list.add(new N_Five());
        list.add(new N_Six());

        FAdapter adapter = new FAdapter(getChildFragmentManager(), list, titles);
        hPager.setAdapter(adapter);
        hPager.setCurrentItem(0);
        // Keeps two pages on each side of the current one alive. For example, on index 3, pages 1
        // through 5 stay created and the others can be destroyed.
        hPager.setOffscreenPageLimit(2);
        // Runs after setAdapter so that the tabs are built from the adapter's titles.
        hTab.setupWithViewPager(hPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both ids are wired here by Fragment_Home_ViewBinding, and each case starts a different
     * activity.
     */
    @OnClick({R.id.h_market, R.id.h_fast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.h_market:
                // SeeMoreActivity receives a title string and index 1 as extras.
                startActivity(new Intent(getActivity(), SeeMoreActivity.class)
                .putExtra("title","现货行情")
                .putExtra("index", 1));
                break;
            case R.id.h_fast:
                startActivity(new Intent(getActivity(), FastActivity.class));
                break;
        }
    }
}
