/*
 * Connects VideoActivity's player, title text and header bar fields to the layout and routes taps
 * on video_back to onViewClicked. unbind sets every field back to null and detaches the listener,
 * and it may run only once.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.seltevel.lcb.newyear.decemberthree.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View videoBackView;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.jiaozi = Utils.findRequiredViewAsType(source, R.id.jiaozi, "field 'jiaozi'", JZVideoPlayerStandard.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'mtitle'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_back, "method 'onViewClicked'");
    videoBackView = view;
    // DebouncingOnClickListener passes only one click through at a time, so repeated fast taps
    // call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Clearing target first makes any later unbind call throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiaozi = null;
    target.mtitle = null;
    target.videoTitle = null;

    videoBackView.setOnClickListener(null);
    videoBackView = null;
  }
}
