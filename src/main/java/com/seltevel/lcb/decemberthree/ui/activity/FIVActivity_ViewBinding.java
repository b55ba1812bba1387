/*
 * Looks up FIVActivity's title, introduce, feedback and subsmit views under a source view and
 * stores them in the activity's fields. It routes clicks on subsmit and go_back to onViewClicked
 * through debouncing listeners. Each required lookup fails with a message naming the field when
 * the id is missing or the type differs. unbind clears the four fields and detaches both
 * listeners, and it may run only once.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.coreui.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FIVActivity_ViewBinding implements Unbinder {
  private FIVActivity target;

  private View view2131231072;

  private View view2131230860;

  @UiThread
  public FIVActivity_ViewBinding(final FIVActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.introduce, "field 'introduce'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, com.seltevel.lcb.newyear.decemberthree.R.id.feedback, "field 'feedback'", EditText.class);
    // subsmit is found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.subsmit, "field 'subsmit' and method 'onViewClicked'");
    target.subsmit = Utils.castView(view, com.seltevel.lcb.newyear.decemberthree.R.id.subsmit, "field 'subsmit'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.seltevel.lcb.newyear.decemberthree.R.id.go_back, "method 'onViewClicked'");
    // go_back has no field of its own, so this reference is what unbind uses to detach it.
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
    FIVActivity target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.introduce = null;
    target.feedback = null;
    target.subsmit = null;

    // Listeners are cleared before the references are dropped, so no click can reach the cleared
    // activity.
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
