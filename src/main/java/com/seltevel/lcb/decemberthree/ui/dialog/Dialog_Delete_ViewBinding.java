/*
 * Binds a Dialog_Delete to its views. The constructor finds the cancel and submit radio buttons in
 * source, stores them in the dialog's fields and sends clicks on either one to the dialog's
 * onViewClicked. The found views are kept so that unbind can remove their listeners and null every
 * reference. unbind works only once per binding.
 */
package com.seltevel.lcb.decemberthree.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Dialog_Delete_ViewBinding implements Unbinder {
  private Dialog_Delete target;

  private View cancelView;
  private View submitView;

  @UiThread
  public Dialog_Delete_ViewBinding(Dialog_Delete target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from source, so the
    // layout must contain both the cancel and submit ids.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", RadioButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", RadioButton.class);
    submitView = view;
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
    Dialog_Delete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.cancel = null;
    target.submit = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
