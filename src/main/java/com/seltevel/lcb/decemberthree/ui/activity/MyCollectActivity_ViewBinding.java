/*
 * Connects a MyCollectActivity to the views of an inflated layout and later disconnects them. The
 * constructor looks up each required view by id in source, casts it to the field's type, and
 * stores it in the matching target field; a missing view fails at once, with the description
 * string in the message. The login prompt and the back view send clicks to target.onViewClicked
 * through debounced listeners. Both views are also kept here so that unbind can detach those
 * listeners, and unbind may be called only once.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value is what marks the binding as
   * already cleared.
   */
  private MyCollectActivity target;

  private View unloginView;

  private View backView;

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mrRecycler = Utils.findRequiredViewAsType(source, R.id.mr_recycler, "field 'mrRecycler'", RecyclerView.class);
    // The login prompt is both a field and a click source, so it is fetched once as a plain View
    // and then cast, letting one reference serve both purposes.
    view = Utils.findRequiredView(source, R.id.mr_unlogin, "field 'mrUnlogin' and method 'onViewClicked'");
    target.mrUnlogin = Utils.castView(view, R.id.mr_unlogin, "field 'mrUnlogin'", TextView.class);
    unloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mrTitle = Utils.findRequiredViewAsType(source, R.id.mr_title, "field 'mrTitle'", TextView.class);
    target.timeOut = Utils.findRequiredViewAsType(source, R.id.mr_time_ouot, "field 'timeOut'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.mr_parogressbar, "field 'progressbar'", ProgressBar.class);
    target.mrFreshLayout = Utils.findRequiredViewAsType(source, R.id.mr_fresh_layout, "field 'mrFreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mr_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // The target is copied to a local and the field is nulled first, so a second call fails here
    // before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrRecycler = null;
    target.mrUnlogin = null;
    target.mrTitle = null;
    target.timeOut = null;
    target.progressbar = null;
    target.mrFreshLayout = null;

    unloginView.setOnClickListener(null);
    unloginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
