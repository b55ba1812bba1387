/*
 * Binds a Fragment_Home to its view. The tab and pager become fields, while the market and fast
 * controls get only debounced click listeners that call onViewClicked. Those two views are held so
 * unbind can remove their listeners; unbind also nulls the fields and refuses to run twice.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_Home_ViewBinding implements Unbinder {
  private Fragment_Home target;

  private View marketView;
  private View fastView;

  @UiThread
  public Fragment_Home_ViewBinding(Fragment_Home target, View source) {
    this.target = target;

    View view;
    target.hTab = Utils.findRequiredViewAsType(source, R.id.h_tab, "field 'hTab'", TabLayout.class);
    target.hPager = Utils.findRequiredViewAsType(source, R.id.h_pager, "field 'hPager'", ViewPager.class);
    // The market and fast views have no fields in the fragment, but the layout must still contain
    // both ids or binding fails.
    view = Utils.findRequiredView(source, R.id.h_market, "method 'onViewClicked'");
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h_fast, "method 'onViewClicked'");
    fastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hTab = null;
    target.hPager = null;

    // Removing the listeners stops these views from calling into a fragment whose fields are
    // already null.
    marketView.setOnClickListener(null);
    marketView = null;
    fastView.setOnClickListener(null);
    fastView = null;
  }
}
