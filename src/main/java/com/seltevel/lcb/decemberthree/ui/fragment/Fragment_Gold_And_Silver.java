/*
 * Fragment with no layout of its own: onCreateView returns whatever Fragment's default
 * onCreateView gives for the same inflater, container and saved state.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 金银
 */

public class Fragment_Gold_And_Silver extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }


}
