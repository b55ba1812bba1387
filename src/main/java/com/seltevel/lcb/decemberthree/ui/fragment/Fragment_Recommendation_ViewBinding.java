/*
 * Binds Fragment_Recommendation's annotated fields to views in the inflated layout, wires the
 * fc_more view to onViewClicked, and clears all of them on unbind. The constructor runs when
 * onCreateView calls ButterKnife.bind, and unbind runs from onDestroyView. A second unbind throws,
 * because the first one sets target to null.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class Fragment_Recommendation_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it as the guard against running
   * twice.
   */
  private Fragment_Recommendation target;

  private View fcMoreView;

  @UiThread
  public Fragment_Recommendation_ViewBinding(final Fragment_Recommendation target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.frBanner = Utils.findRequiredViewAsType(source, R.id.fr_banner, "field 'frBanner'", Banner.class);
    target.fcRecycle1 = Utils.findRequiredViewAsType(source, R.id.fc_recycle1, "field 'fcRecycle1'", RecyclerView.class);
    target.fcRecycle2 = Utils.findRequiredViewAsType(source, R.id.fc_recycle2, "field 'fcRecycle2'", RecyclerView.class);
    target.fcRecycle3 = Utils.findRequiredViewAsType(source, R.id.fc_recycle3, "field 'fcRecycle3'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.timeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'timeOut'", TextView.class);
    target.unLogin = Utils.findRequiredViewAsType(source, R.id.un_login, "field 'unLogin'", TextView.class);
    target.frRl = Utils.findRequiredViewAsType(source, R.id.fr_rl, "field 'frRl'", RelativeLayout.class);
    target.frFresh = Utils.findRequiredViewAsType(source, R.id.fr_fresh, "field 'frFresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fc_more, "method 'onViewClicked'");
    fcMoreView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap opens the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Recommendation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frBanner = null;
    target.fcRecycle1 = null;
    target.fcRecycle2 = null;
    target.fcRecycle3 = null;
    target.progressBar = null;
    target.timeOut = null;
    target.unLogin = null;
    target.frRl = null;
    target.frFresh = null;

    // The listener is removed so the view no longer holds a reference to target after unbinding.
    fcMoreView.setOnClickListener(null);
    fcMoreView = null;
  }
}
