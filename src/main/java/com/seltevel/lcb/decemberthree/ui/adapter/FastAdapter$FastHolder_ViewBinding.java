/*
 * Wires a FastAdapter.FastHolder to its item view: the constructor finds fast_time and
 * fast_content in source as TextViews and stores them in the holder, with ButterKnife's Utils
 * throwing if either is missing or of another type. unbind nulls those fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class FastAdapter$FastHolder_ViewBinding implements Unbinder {
  private FastAdapter.FastHolder target;

  @UiThread
  public FastAdapter$FastHolder_ViewBinding(FastAdapter.FastHolder target, View source) {
    this.target = target;

    target.fastTime = Utils.findRequiredViewAsType(source, R.id.fast_time, "field 'fastTime'", TextView.class);
    target.fastContent = Utils.findRequiredViewAsType(source, R.id.fast_content, "field 'fastContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastAdapter.FastHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastTime = null;
    target.fastContent = null;
  }
}
