/*
 * Sets MainActivity's mainBottomTabBar from the layout by id when ButterKnife.bind runs, throwing
 * if the view is missing or is not a BottomTabBar. unbind clears the field and throws if it is
 * called twice.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.seltevel.lcb.newyear.decemberthree.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainBottomTabBar = Utils.findRequiredViewAsType(source, R.id.main_bottomTabBar, "field 'mainBottomTabBar'", BottomTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBottomTabBar = null;
  }
}
