/*
 * Fills HotHolder's number and content text fields from its row view and nulls them on unbind.
 * Both ids must exist in the row layout, and a second unbind throws.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class HotAdapter$HotHolder_ViewBinding implements Unbinder {
  private HotAdapter.HotHolder target;

  @UiThread
  public HotAdapter$HotHolder_ViewBinding(HotAdapter.HotHolder target, View source) {
    this.target = target;

    target.itNb = Utils.findRequiredViewAsType(source, R.id.it_nb, "field 'itNb'", TextView.class);
    target.itContent = Utils.findRequiredViewAsType(source, R.id.it_content, "field 'itContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAdapter.HotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itNb = null;
    target.itContent = null;
  }
}
