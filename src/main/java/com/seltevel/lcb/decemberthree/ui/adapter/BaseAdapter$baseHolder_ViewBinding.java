/*
 * Fills a baseHolder's four view fields from its row view and nulls them again on unbind. Each
 * lookup is required, so the item layout must contain the image, title, time and delete ids, or
 * construction fails.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevel.lcb.newyear.decemberthree.R;

public class BaseAdapter$baseHolder_ViewBinding implements Unbinder {
  private BaseAdapter.baseHolder target;

  @UiThread
  public BaseAdapter$baseHolder_ViewBinding(BaseAdapter.baseHolder target, View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", RoundedImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdapter.baseHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemTitle = null;
    target.itemTime = null;
    target.itemDelete = null;
  }
}
