/*
 * Finds the web-view screen's views inside a root view, stores them in the MyWebview target's
 * fields and sends clicks on eight of them to target.onViewClicked. The constructor does all the
 * lookups and listener wiring, so it must run on the UI thread after the layout is inflated. Seven
 * of the clickable views are also stored as fields, while go_back only gets a listener. unbind
 * reverses everything exactly once: it nulls the target's fields and detaches the listeners, and a
 * second call throws.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.coreui.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class MyWebview_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind runs; a null value is what marks the binding as already
   * cleared.
   */
  private MyWebview target;
  /**
   * Each clickable view is kept here, apart from the target's own fields, so unbind can still
   * reach it to remove its listener, including go_back, which has no field on the target.
   */
  private View clearMenuView;
  private View shareMenuView;
  private View leftMenuView;
  private View qqMenuView;
  private View rightMenuView;
  private View homeMenuView;
  private View refreshMenuView;
  private View goBackView;

  /**
   * Each required lookup fails with an exception carrying the given description if the id is
   * absent from the view tree or the view has the wrong type. A layout that lacks any one of these
   * ids therefore stops binding at that point.
   */
  @UiThread
  public MyWebview_ViewBinding(MyWebview target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webTitle = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.web_title, "field 'webTitle'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.waebview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.loading, "field 'loading'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.menu, "field 'menu'", LinearLayout.class);
    target.menuBt = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.menu_bt, "field 'menuBt'", Button.class);
    // The same view instance is looked up once and then used twice, cast into the field and given
    // the click listener, so the field and the click source are always the same object. The
    // description names both uses so a failed lookup reports each of them.
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.clear_menu, "field 'clearButton' and method 'onViewClicked'");
    target.clearButton = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.clear_menu, "field 'clearButton'", Button.class);
    clearMenuView = view;
    // The debouncing listener suppresses a second tap that arrives before the first one is
    // released on the main thread, so quick repeated taps reach onViewClicked once. Every button
    // here shares one handler, which must tell buttons apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.share_menu, "field 'shareButton' and method 'onViewClicked'");
    target.shareButton = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.share_menu, "field 'shareButton'", Button.class);
    shareMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.left_menu, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.left_menu, "field 'leftButton'", Button.class);
    leftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.qq_menu, "field 'qqButton' and method 'onViewClicked'");
    target.qqButton = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.qq_menu, "field 'qqButton'", Button.class);
    qqMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.right_menu, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.right_menu, "field 'rightButton'", Button.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.home_menu, "field 'homeButton' and method 'onViewClicked'");
    target.homeButton = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.home_menu, "field 'homeButton'", Button.class);
    homeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.refresh_menu, "field 'refreshButton' and method 'onViewClicked'");
    target.refreshButton = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.refresh_menu, "field 'refreshButton'", Button.class);
    refreshMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // go_back is bound for clicks only, so unlike the other seven it leaves no field on the target
    // to clear later.
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.go_back, "method 'onViewClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind can be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyWebview target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the target's fields are nulled, so the binding counts as
    // released from this point on.
    this.target = null;

    target.title = null;
    target.webTitle = null;
    target.webview = null;
    target.progressBar = null;
    target.loading = null;
    target.menu = null;
    target.menuBt = null;
    target.clearButton = null;
    target.shareButton = null;
    target.leftButton = null;
    target.qqButton = null;
    target.rightButton = null;
    target.homeButton = null;
    target.refreshButton = null;

    // The anonymous listeners capture target. Removing them stops a view that outlives the screen
    // from holding it or calling onViewClicked on it after unbind.
    clearMenuView.setOnClickListener(null);
    clearMenuView = null;
    shareMenuView.setOnClickListener(null);
    shareMenuView = null;
    leftMenuView.setOnClickListener(null);
    leftMenuView = null;
    qqMenuView.setOnClickListener(null);
    qqMenuView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    homeMenuView.setOnClickListener(null);
    homeMenuView = null;
    refreshMenuView.setOnClickListener(null);
    refreshMenuView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
