/*
 * Fills Fragment_Found's tab and pager fields from the inflated view and clears them again on
 * unbind. A missing id or a view of the wrong type fails during binding, and a second unbind
 * throws IllegalStateException.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_Found_ViewBinding implements Unbinder {
  private Fragment_Found target;

  @UiThread
  public Fragment_Found_ViewBinding(Fragment_Found target, View source) {
    this.target = target;

    target.ffTab = Utils.findRequiredViewAsType(source, R.id.ff_tab, "field 'ffTab'", TabLayout.class);
    target.ffPager = Utils.findRequiredViewAsType(source, R.id.ff_pager, "field 'ffPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Found target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the null check above catches a repeated unbind.
    this.target = null;

    target.ffTab = null;
    target.ffPager = null;
  }
}
