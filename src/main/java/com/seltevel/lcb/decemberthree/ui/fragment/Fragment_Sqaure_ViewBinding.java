/*
 * Connects Fragment_Sqaure's fields to the views of an inflated layout and sends clicks on three
 * of those views to its onViewClicked. The constructor looks up each view by id, and Utils throws
 * if a view is missing or has the wrong type. It keeps the clickable views in its own fields
 * because unbind clears the target's fields first and still has to detach their listeners. unbind
 * may run only once per binding.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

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

public class Fragment_Sqaure_ViewBinding implements Unbinder {
  private Fragment_Sqaure target;

  private View sTimeOutView;

  private View fUnloginView;

  private View sIssueView;

  @UiThread
  public Fragment_Sqaure_ViewBinding(final Fragment_Sqaure target, View source) {
    this.target = target;

    View view;
    target.fRecycler = Utils.findRequiredViewAsType(source, R.id.f_recycler, "field 'fRecycler'", RecyclerView.class);
    // One lookup feeds both the typed field and the listener, and the description names both so an
    // error for a missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.s_time_out, "field 'sTimeOut' and method 'onViewClicked'");
    target.sTimeOut = Utils.castView(view, R.id.s_time_out, "field 'sTimeOut'", TextView.class);
    sTimeOutView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single call. All three views
    // forward to the same onViewClicked, so that method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sProgressbar = Utils.findRequiredViewAsType(source, R.id.s_progressbar, "field 'sProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.f_unlogin, "field 'fUnlogin' and method 'onViewClicked'");
    target.fUnlogin = Utils.castView(view, R.id.f_unlogin, "field 'fUnlogin'", TextView.class);
    fUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.s_issue, "field 'sIssue' and method 'onViewClicked'");
    target.sIssue = Utils.castView(view, R.id.s_issue, "field 'sIssue'", TextView.class);
    sIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sV stays a plain View, with no cast and no listener.
    target.sV = Utils.findRequiredView(source, R.id.s_v, "field 'sV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Sqaure target = this.target;
    // Clearing target before anything else makes a second call throw here, before it reaches the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fRecycler = null;
    target.sTimeOut = null;
    target.sProgressbar = null;
    target.fUnlogin = null;
    target.freshLayout = null;
    target.sIssue = null;
    target.sV = null;

    // Removing the listeners means these views no longer hold the anonymous classes that reference
    // the target.
    sTimeOutView.setOnClickListener(null);
    sTimeOutView = null;
    fUnloginView.setOnClickListener(null);
    fUnloginView = null;
    sIssueView.setOnClickListener(null);
    sIssueView = null;
  }
}
