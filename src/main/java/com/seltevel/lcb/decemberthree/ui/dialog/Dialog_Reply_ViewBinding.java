/*
 * Binds a Dialog_Reply: it fills the input and submit fields from source and wires the cancel
 * view, which has no field, to onViewClicked. Only the cancel view is kept, because it is the only
 * one given a listener that unbind must remove. unbind also nulls both fields and throws if run
 * twice.
 */
package com.seltevel.lcb.decemberthree.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Dialog_Reply_ViewBinding implements Unbinder {
  private Dialog_Reply target;

  private View cancelView;

  @UiThread
  public Dialog_Reply_ViewBinding(Dialog_Reply target, View source) {
    this.target = target;

    View view;
    target.replyInput = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'replyInput'", EditText.class);
    target.replySubmit = Utils.findRequiredViewAsType(source, R.id.reply_submit, "field 'replySubmit'", TextView.class);
    // The cancel id is required even though no field holds it; a layout without it fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.reply_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    Dialog_Reply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyInput = null;
    target.replySubmit = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
