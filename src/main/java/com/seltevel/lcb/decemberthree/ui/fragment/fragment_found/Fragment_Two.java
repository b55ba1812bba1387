/*
 * Shows five child pages in a ViewPager with a TabLayout linked to it. onCreateView inflates
 * fragment_tab and binds tTab and tPage. onViewCreated then builds the page list and titles and
 * hands them to FAdapter. onDestroyView releases those bindings through the Unbinder kept in
 * binding.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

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
import com.seltevel.lcb.newyear.decemberthree.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Two extends Fragment {

    @BindView(R.id.t_tab)
    TabLayout tTab;
    @BindView(R.id.t_page)
    ViewPager tPage;
    private String[] titles;
    private List<Fragment> fragments;
    Unbinder binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Five titles for the five pages added below, in the same order.
        titles = new String[]{"汇市", "名家", "机构", "人民币", "市场"};
        fragments = new ArrayList<>();
        fragments.add(new FTOne());
        fragments.add(new FTTwo());
        fragments.add(new FTThree());
        fragments.add(new FTFour());
        fragments.add(new FTFive());
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        FAdapter adapter = new FAdapter(getChildFragmentManager(), fragments, titles);
        tPage.setAdapter(adapter);
        tPage.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to come
        // after setAdapter.
        tTab.setupWithViewPager(tPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is set only in onCreateView. Its unbind nulls tTab and tPage, and a second call
        // on the same Unbinder throws.
        binding.unbind();
    }
}
