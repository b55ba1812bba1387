/*
 * Connects a PriceHolder to the three text views of its row: the constructor looks each one up by
 * id in the source view and stores it on the holder, and unbind clears those fields and the link
 * to the holder. Unbind works only once, and a second call throws because the holder reference is
 * already null.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class PriceAdapter$PriceHolder_ViewBinding implements Unbinder {
  private PriceAdapter.PriceHolder target;

  @UiThread
  public PriceAdapter$PriceHolder_ViewBinding(PriceAdapter.PriceHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view found is not a TextView.
    target.priceNick = Utils.findRequiredViewAsType(source, R.id.price_nick, "field 'priceNick'", TextView.class);
    target.pricePrice = Utils.findRequiredViewAsType(source, R.id.price_price, "field 'pricePrice'", TextView.class);
    target.priceHl = Utils.findRequiredViewAsType(source, R.id.price_hl, "field 'priceHl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceAdapter.PriceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceNick = null;
    target.pricePrice = null;
    target.priceHl = null;
  }
}
