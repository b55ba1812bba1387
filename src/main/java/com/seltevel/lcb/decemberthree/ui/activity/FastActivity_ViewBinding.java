/*
 * Looks up FastActivity's title, back button, list, progress bar and refresh layout under a source
 * view, and stores them in the activity's fields. Only the back button gets a debouncing click
 * listener, which calls the no-argument onViewClicked. Each required lookup fails with a message
 * naming the field when the id is absent or the type is wrong. unbind clears all five fields and
 * detaches that single listener.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FastActivity_ViewBinding implements Unbinder {
  private FastActivity target;

  private View view2131230933;

  @UiThread
  public FastActivity_ViewBinding(final FastActivity target, View source) {
    this.target = target;

    View view;
    target.mrTitle = Utils.findRequiredViewAsType(source, R.id.mr_title, "field 'mrTitle'", TextView.class);
    // mr_back is fetched once and serves as both the mrBack field and the click target.
    view = Utils.findRequiredView(source, R.id.mr_back, "field 'mrBack' and method 'onViewClicked'");
    target.mrBack = Utils.castView(view, R.id.mr_back, "field 'mrBack'", ImageView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed along.
        target.onViewClicked();
      }
    });
    // The remaining views are bound as fields only and get no listeners.
    target.mrRecycler = Utils.findRequiredViewAsType(source, R.id.mr_recycler, "field 'mrRecycler'", RecyclerView.class);
    target.mrParogressbar = Utils.findRequiredViewAsType(source, R.id.mr_parogressbar, "field 'mrParogressbar'", ProgressBar.class);
    target.mrFreshLayout = Utils.findRequiredViewAsType(source, R.id.mr_fresh_layout, "field 'mrFreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrTitle = null;
    target.mrBack = null;
    target.mrRecycler = null;
    target.mrParogressbar = null;
    target.mrFreshLayout = null;

    // Only this one view reference is held, since it carries the only listener to detach.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
