/*
 * Connects a SquareRepluReplyHolder to the two text views of a reply row. The constructor finds
 * them by id in the source view and fails with the field name if one is missing or is not a
 * TextView. Unbind clears both fields after releasing the holder reference, so a second call
 * throws.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class SquareReplyRepluAdapter$SquareRepluReplyHolder_ViewBinding implements Unbinder {
  private SquareReplyRepluAdapter.SquareRepluReplyHolder target;

  @UiThread
  public SquareReplyRepluAdapter$SquareRepluReplyHolder_ViewBinding(SquareReplyRepluAdapter.SquareRepluReplyHolder target,
      View source) {
    this.target = target;

    target.iisNick = Utils.findRequiredViewAsType(source, R.id.iis_nick, "field 'iisNick'", TextView.class);
    target.issContent = Utils.findRequiredViewAsType(source, R.id.iss_content, "field 'issContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareReplyRepluAdapter.SquareRepluReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iisNick = null;
    target.issContent = null;
  }
}
