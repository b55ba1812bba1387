/*
 * Binds ReplyActivity's ten view fields from a root view and sends clicks on the retry text, the
 * back view and the post view to onViewClicked. The constructor must run on the UI thread after
 * the layout is inflated. unbind nulls the fields and detaches the three listeners exactly once,
 * and a second call throws.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevel.lcb.newyear.decemberthree.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReplyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what the repeat-call check tests.
   */
  private ReplyActivity target;
  /**
   * The three clickable views are kept so unbind can remove their listeners. Back and write have
   * no field on the activity.
   */
  private View mrTimeOuotView;
  private View backView;
  private View writeView;

  /**
   * Every required lookup fails with an exception naming the field if its id is missing or the
   * view has the wrong type.
   */
  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target, View source) {
    this.target = target;

    View view;
    target.mrRecycler = Utils.findRequiredViewAsType(source, R.id.mr_recycler, "field 'mrRecycler'", RecyclerView.class);
    target.mrParogressbar = Utils.findRequiredViewAsType(source, R.id.mr_parogressbar, "field 'mrParogressbar'", ProgressBar.class);
    // The retry text is both stored as mrTimeOuot and made clickable, so showReplyError can make
    // it visible and a tap on it triggers a reload.
    view = Utils.findRequiredView(source, R.id.mr_time_ouot, "field 'mrTimeOuot' and method 'onViewClicked'");
    target.mrTimeOuot = Utils.castView(view, R.id.mr_time_ouot, "field 'mrTimeOuot'", TextView.class);
    mrTimeOuotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mrFreshLayout = Utils.findRequiredViewAsType(source, R.id.mr_fresh_layout, "field 'mrFreshLayout'", SmartRefreshLayout.class);
    target.mrUnlogin = Utils.findRequiredViewAsType(source, R.id.mr_unlogin, "field 'mrUnlogin'", TextView.class);
    target.mrInput = Utils.findRequiredViewAsType(source, R.id.mr_input, "field 'mrInput'", EditText.class);
    target.mrHead = Utils.findRequiredViewAsType(source, R.id.mr_head, "field 'mrHead'", RoundedImageView.class);
    target.mrNick = Utils.findRequiredViewAsType(source, R.id.mr_nick, "field 'mrNick'", TextView.class);
    target.mrTime = Utils.findRequiredViewAsType(source, R.id.mr_time, "field 'mrTime'", TextView.class);
    target.mrContent = Utils.findRequiredViewAsType(source, R.id.mr_content, "field 'mrContent'", TextView.class);
    // Back and write are wired for clicks only, matching the ids listed in ReplyActivity's OnClick
    // annotation.
    view = Utils.findRequiredView(source, R.id.mr_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mr_write, "method 'onViewClicked'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrRecycler = null;
    target.mrParogressbar = null;
    target.mrTimeOuot = null;
    target.mrFreshLayout = null;
    target.mrUnlogin = null;
    target.mrInput = null;
    target.mrHead = null;
    target.mrNick = null;
    target.mrTime = null;
    target.mrContent = null;

    // Removing the listeners drops their captured reference to the activity, so taps after unbind
    // no longer reach onViewClicked.
    mrTimeOuotView.setOnClickListener(null);
    mrTimeOuotView = null;
    backView.setOnClickListener(null);
    backView = null;
    writeView.setOnClickListener(null);
    writeView = null;
  }
}
