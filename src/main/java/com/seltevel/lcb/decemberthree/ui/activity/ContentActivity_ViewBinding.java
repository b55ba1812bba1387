/*
 * Connects ContentActivity's bound fields and click handling to views found under a source view,
 * and undoes that in unbind. Each required lookup fails with a message naming the field if the id
 * is absent or the view has the wrong type. Clicks on c_like and go_back both reach onViewClicked
 * through a debouncing listener, which passes the clicked view so its id can select the branch.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  private View view2131230860;

  private View view2131230773;

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.testTv = Utils.findRequiredViewAsType(source, R.id.test_tv, "field 'testTv'", TextView.class);
    target.timeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'timeOut'", TextView.class);
    // c_like is looked up once and serves both as the cLike field and as a click target.
    view = Utils.findRequiredView(source, R.id.c_like, "field 'cLike' and method 'onViewClicked'");
    target.cLike = Utils.castView(view, R.id.c_like, "field 'cLike'", ImageView.class);
    // Kept only so unbind can detach this listener.
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
    // go_back has no field in the activity, so this reference is the only handle on it.
    view2131230860 = view;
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
    ContentActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.testTv = null;
    target.timeOut = null;
    target.cLike = null;

    // Detaching the listeners stops a later click from calling into an activity whose fields are
    // now null.
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
