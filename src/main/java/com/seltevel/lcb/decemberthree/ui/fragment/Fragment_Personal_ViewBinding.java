/*
 * Binds Fragment_Personal to its layout: the constructor fills the fragment's four view fields
 * and, for each of the seven menu rows, keeps the row in its own field and attaches a listener
 * forwarding to target.onViewClicked. unbind nulls the fragment's fields, then detaches and drops
 * each row's listener. One instance serves one bind and one unbind.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_Personal_ViewBinding implements Unbinder {
  private Fragment_Personal target;

  /**
   * Each row view is kept only so unbind can remove the listener it was given; the six fields
   * below serve the same purpose.
   */
  private View loginView;

  private View registerView;

  private View collectView;

  private View issueView;

  private View systemView;

  private View aboutView;

  private View feedbackView;

  @UiThread
  public Fragment_Personal_ViewBinding(final Fragment_Personal target, View source) {
    this.target = target;

    // Scratch reference reused for each row lookup; the per-row fields keep the views past the
    // constructor.
    View view;
    target.pUnlogin = Utils.findRequiredViewAsType(source, R.id.p_unlogin, "field 'pUnlogin'", LinearLayout.class);
    target.pUser = Utils.findRequiredViewAsType(source, R.id.p_user, "field 'pUser'", LinearLayout.class);
    target.pName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'pName'", TextView.class);
    target.pPhone = Utils.findRequiredViewAsType(source, R.id.p_phone, "field 'pPhone'", TextView.class);
    // findRequiredView throws if the id is missing, naming the method in its message, so a layout
    // lacking any of these rows fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.p_login, "method 'onViewClicked'");
    loginView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until the main thread re-enables it
    // after the previous one, so a quick double tap starts the activity once; doClick passes the
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_issue, "method 'onViewClicked'");
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_system, "method 'onViewClicked'");
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_feedback, "method 'onViewClicked'");
    feedbackView = view;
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
    Fragment_Personal target = this.target;
    // target doubles as the already-unbound flag: it is nulled next, so a second unbind fails here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pUnlogin = null;
    target.pUser = null;
    target.pName = null;
    target.pPhone = null;

    // Removing the listener drops its reference to the fragment, which the anonymous class holds
    // through target.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
