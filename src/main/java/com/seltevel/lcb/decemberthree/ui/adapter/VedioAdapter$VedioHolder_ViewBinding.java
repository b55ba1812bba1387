/*
 * Binds a VedioAdapter.VedioHolder to its row layout. The constructor looks up the player, the
 * like label and the title by id and stores them in the holder's fields. It also sends debounced
 * clicks on the like label to the holder's onViewClicked. unbind undoes all of this, and it can
 * run only once: a second call finds target null and throws.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.seltevel.lcb.newyear.decemberthree.R;

public class VedioAdapter$VedioHolder_ViewBinding implements Unbinder {
  private VedioAdapter.VedioHolder target;

  private View ivLikeView;

  @UiThread
  public VedioAdapter$VedioHolder_ViewBinding(VedioAdapter.VedioHolder target, View source) {
    this.target = target;

    View view;
    target.jiaozi = Utils.findRequiredViewAsType(source, R.id.jiaozi, "field 'jiaozi'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", TextView.class);
    // ivLikeView keeps the clickable view so that unbind can still detach its listener after the
    // holder's own field has been cleared.
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioAdapter.VedioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiaozi = null;
    target.ivLike = null;
    target.title = null;

    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
  }
}
