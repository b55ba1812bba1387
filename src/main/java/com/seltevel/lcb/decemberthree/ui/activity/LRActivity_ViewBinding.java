/*
 * Assigns LRActivity's tab layout, back image and pager from the layout by id and sends back-image
 * clicks to onViewClicked; unbind clears the fields and the listener again. Each lookup throws if
 * its id is missing, so the layout must contain all three views.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class LRActivity_ViewBinding implements Unbinder {
  private LRActivity target;

  private View backView;

  @UiThread
  public LRActivity_ViewBinding(final LRActivity target, View source) {
    this.target = target;

    View view;
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.lr_back, "field 'lrBack' and method 'onViewClicked'");
    target.lrBack = Utils.castView(view, R.id.lr_back, "field 'lrBack'", ImageView.class);
    backView = view;
    // The debounced listener calls the no-argument onViewClicked, because that method takes no
    // View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lrPager = Utils.findRequiredViewAsType(source, R.id.lr_pager, "field 'lrPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LRActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTab = null;
    target.lrBack = null;
    target.lrPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
