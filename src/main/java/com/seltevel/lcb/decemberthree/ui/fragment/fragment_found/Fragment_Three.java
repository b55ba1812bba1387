/*
 * Inflates the tab layout and binds its TabLayout and ViewPager with ButterKnife. The Unbinder is
 * kept so that onDestroyView can release the bindings. The bound fields are valid only between
 * these two callbacks.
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

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_Three extends Fragment {

    @BindView(R.id.t_tab)
    TabLayout tTab;
    @BindView(R.id.t_page)
    ViewPager tPage;
    Unbinder binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        // The returned Unbinder is the only handle for releasing these bindings later.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView sets binding, and it always runs before this, so the field is set here.
        // Unbinding clears the bound views so the fragment holds none from a destroyed layout.
        binding.unbind();
    }
}
