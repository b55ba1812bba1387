/*
 * Finds the tab strip and pager in a Fragment_Two view and assigns them to its tTab and tPage
 * fields. Fragment_Two.onCreateView gets an Unbinder for these bindings, and onDestroyView calls
 * unbind on it, which nulls both fields.
 */
package com.seltevel.lcb.decemberthree.ui.fragment.fragment_found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_Two_ViewBinding implements Unbinder {
  private Fragment_Two target;

  @UiThread
  public Fragment_Two_ViewBinding(Fragment_Two target, View source) {
    this.target = target;

    target.tTab = Utils.findRequiredViewAsType(source, R.id.t_tab, "field 'tTab'", TabLayout.class);
    target.tPage = Utils.findRequiredViewAsType(source, R.id.t_page, "field 'tPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Two target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tTab = null;
    target.tPage = null;
  }
}
