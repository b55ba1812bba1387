/*
 * Connects VidioListActivity's annotated view fields to views found in the given source view, and
 * sends clicks on the back view to onViewClicked. unbind undoes this, nulling the fields and
 * removing the click listener. Every lookup is required, so the layout must already be set and
 * must contain all four ids.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class VidioListActivity_ViewBinding implements Unbinder {
  private VidioListActivity target;

  private View goBackView;

  @UiThread
  public VidioListActivity_ViewBinding(final VidioListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", ImageView.class);
    goBackView = view;
    // The debouncing listener merges rapid repeated taps into a single onViewClicked call, so
    // finish is not triggered several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.vidioListt = Utils.findRequiredViewAsType(source, R.id.vidio_listt, "field 'vidioListt'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VidioListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBack = null;
    target.title = null;
    target.progressBar = null;
    target.vidioListt = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // back view.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
