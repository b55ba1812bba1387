/*
 * Connects SeeMoreActivity's package-visible view fields to its layout and routes taps on go_back
 * to onViewClicked. The constructor fills every field from source and throws when a required view
 * is missing. unbind undoes all of it and may run only once.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.coreui.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeeMoreActivity_ViewBinding implements Unbinder {
  private SeeMoreActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View goBackView;

  @UiThread
  public SeeMoreActivity_ViewBinding(final SeeMoreActivity target, View source) {
    this.target = target;

    View view;
    // title is looked up with the support library's R, imported here, while every other id is
    // written with the app's full R class name.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
    target.timeOut = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.time_out, "field 'timeOut'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.go_back, "method 'onViewClicked'");
    goBackView = view;
    // DebouncingOnClickListener passes only one click through at a time, so a fast double tap on
    // go_back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMoreActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycle = null;
    target.freshLayout = null;
    target.timeOut = null;
    target.progressBar = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
