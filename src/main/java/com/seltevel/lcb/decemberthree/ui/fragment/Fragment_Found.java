/*
 * Tab screen that fills a ViewPager with three child fragments once its view exists, then links a
 * TabLayout to the pager. onCreateView inflates and binds the views, onViewCreated builds the
 * pages, and onDestroyView releases the bindings.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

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
import butterknife.Unbinder;

import com.seltevel.lcb.decemberthree.ui.adapter.FAdapter;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_found.Fragment_One;
import com.seltevel.lcb.decemberthree.ui.fragment.fragment_found.Fragment_Silver;
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Found extends Fragment {

    @BindView(R.id.ff_tab)
    TabLayout ffTab;
    @BindView(R.id.ff_pager)
    ViewPager ffPager;
    Unbinder unbinder;
    private FAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three titles for three fragments, listed in the same order as the fragments added below.
        String[] title = {"白银", "视频", "黄金"};
        List<Fragment> list = new ArrayList<>(title.length);
        list.add(new Fragment_Silver());
        list.add(new Fragment_Video());
        list.add(new Fragment_One());
        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than to the
        // activity's.
        adapter = new FAdapter(getChildFragmentManager(), list, title);
        ffPager.setAdapter(adapter);
        ffPager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        ffTab.setupWithViewPager(ffPager);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; any later access to ffTab or ffPager sees null.
        unbinder.unbind();
    }


}
