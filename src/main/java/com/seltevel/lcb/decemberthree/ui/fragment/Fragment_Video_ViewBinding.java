/*
 * Connects Fragment_Video's fields to its layout and routes clicks on eight views to
 * onViewClicked. Five views go into target fields. Six category views (v_one to v_six) and the two
 * text views time_out and un_login get debounced listeners that forward the clicked View, so the
 * fragment tells them apart by id. Each clickable view is also kept here, because unbind clears
 * the target's fields first and then still has to detach every listener.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_Video_ViewBinding implements Unbinder {
  private Fragment_Video target;

  /**
   * These references exist only so unbind can remove the listeners. The category views have no
   * field in the target at all.
   */
  private View timeOutView;

  private View unLoginView;

  private View vOneView;

  private View vTwoView;

  private View vThreeView;

  private View vFourView;

  private View vFiveView;

  private View vSixView;

  @UiThread
  public Fragment_Video_ViewBinding(final Fragment_Video target, View source) {
    this.target = target;

    View view;
    target.ffRecycle = Utils.findRequiredViewAsType(source, R.id.ff_recycle, "field 'ffRecycle'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // time_out and un_login are both fields and click sources. The same lookup assigns the typed
    // field and registers the listener.
    view = Utils.findRequiredView(source, R.id.time_out, "field 'timeOut' and method 'onViewClicked'");
    target.timeOut = Utils.castView(view, R.id.time_out, "field 'timeOut'", TextView.class);
    timeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_login, "field 'unLogin' and method 'onViewClicked'");
    target.unLogin = Utils.castView(view, R.id.un_login, "field 'unLogin'", TextView.class);
    unLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fvRg is only stored; clicks on it are not bound.
    target.fvRg = Utils.findRequiredViewAsType(source, R.id.fv_rg, "field 'fvRg'", RadioGroup.class);
    // The category buttons are looked up only to attach listeners. The fragment sees them only as
    // the View passed to onViewClicked, whose id selects categoryId.
    view = Utils.findRequiredView(source, R.id.v_one, "method 'onViewClicked'");
    vOneView = view;
    // Debouncing turns rapid repeated taps on a category into one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_two, "method 'onViewClicked'");
    vTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_three, "method 'onViewClicked'");
    vThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_four, "method 'onViewClicked'");
    vFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_five, "method 'onViewClicked'");
    vFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_six, "method 'onViewClicked'");
    vSixView = view;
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
    Fragment_Video target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields the constructor assigned are cleared.
    target.ffRecycle = null;
    target.progressBar = null;
    target.timeOut = null;
    target.unLogin = null;
    target.fvRg = null;

    // setOnClickListener(null) removes whatever listener is attached at this point, including the
    // retry listener Fragment_Video may have put on time_out in place of the bound one.
    timeOutView.setOnClickListener(null);
    timeOutView = null;
    unLoginView.setOnClickListener(null);
    unLoginView = null;
    vOneView.setOnClickListener(null);
    vOneView = null;
    vTwoView.setOnClickListener(null);
    vTwoView = null;
    vThreeView.setOnClickListener(null);
    vThreeView = null;
    vFourView.setOnClickListener(null);
    vFourView = null;
    vFiveView.setOnClickListener(null);
    vFiveView = null;
    vSixView.setOnClickListener(null);
    vSixView = null;
  }
}
