/*
 * Finds the reply input and submit views under source, stores them in a PopupWindow_Reply and
 * sends submit clicks to its onViewClicked. The submit view is also kept in clickView, so unbind
 * can detach that listener as well as null both fields.
 */
package com.seltevel.lcb.decemberthree.ui.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class PopupWindow_Reply_ViewBinding implements Unbinder {
  private PopupWindow_Reply target;

  private View clickView;

  @UiThread
  public PopupWindow_Reply_ViewBinding(final PopupWindow_Reply target, View source) {
    this.target = target;

    View view;
    target.replyInput = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'replyInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reply_submit, "field 'replySubmit' and method 'onViewClicked'");
    target.replySubmit = Utils.castView(view, R.id.reply_submit, "field 'replySubmit'", TextView.class);
    clickView = view;
    // DebouncingOnClickListener passes a click on to doClick but ignores clicks that arrive before
    // the previous one has been handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindow_Reply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyInput = null;
    target.replySubmit = null;

    // Removing the listener drops the view's reference to the popup through the anonymous
    // listener.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
