/*
 * Looks up the tab strip and pager of a Fragment_Three view and stores them in the fragment's tTab
 * and tPage fields. The constructor does this with the inflated root as source, and unbind nulls
 * both fields again.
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

public class Fragment_Three_ViewBinding implements Unbinder {
  private Fragment_Three target;

  @UiThread
  public Fragment_Three_ViewBinding(Fragment_Three target, View source) {
    this.target = target;

    target.tTab = Utils.findRequiredViewAsType(source, R.id.t_tab, "field 'tTab'", TabLayout.class);
    target.tPage = Utils.findRequiredViewAsType(source, R.id.t_page, "field 'tPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Three target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tTab = null;
    target.tPage = null;
  }
}
