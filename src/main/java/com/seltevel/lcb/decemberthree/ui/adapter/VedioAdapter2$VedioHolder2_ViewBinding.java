/*
 * Binds a VedioAdapter2.VedioHolder2 to its row. The constructor looks up the player, the title,
 * the like label and the praise label by id and stores them in the holder's fields. Debounced
 * clicks on both labels go to the same onViewClicked, which tells them apart by view id. unbind
 * clears all four fields and both listeners, and it throws if called again after target has been
 * cleared.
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

public class VedioAdapter2$VedioHolder2_ViewBinding implements Unbinder {
  private VedioAdapter2.VedioHolder2 target;

  private View ivLikeView;

  private View ivPraiseView;

  @UiThread
  public VedioAdapter2$VedioHolder2_ViewBinding(final VedioAdapter2.VedioHolder2 target,
      View source) {
    this.target = target;

    // view is reused for each clickable label in turn. ivLikeView and ivPraiseView keep their own
    // references so that unbind can detach each listener.
    View view;
    target.iv2Jz = Utils.findRequiredViewAsType(source, R.id.iv2_jz, "field 'iv2Jz'", JZVideoPlayerStandard.class);
    target.iv2Title = Utils.findRequiredViewAsType(source, R.id.iv2_title, "field 'iv2Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", TextView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", TextView.class);
    ivPraiseView = view;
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
    VedioAdapter2.VedioHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.iv2Jz = null;
    target.iv2Title = null;
    target.ivLike = null;
    target.ivPraise = null;

    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivPraiseView.setOnClickListener(null);
    ivPraiseView = null;
  }
}
