/*
 * Connects a SquareHolder to the views of a post row. The constructor finds eight views by id and
 * stores them on the holder, and the delete, reply and like controls also get click listeners that
 * all forward to the holder's onViewClicked. Those three views are kept in their own fields so
 * that unbind can remove the listeners after clearing the holder's fields. Unbind works only once
 * and throws when called again.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevel.lcb.newyear.decemberthree.R;

public class SquareAdapter$SquareHolder_ViewBinding implements Unbinder {
  private SquareAdapter.SquareHolder target;

  private View deleteView;

  private View msgView;

  private View praiseView;

  @UiThread
  public SquareAdapter$SquareHolder_ViewBinding(final SquareAdapter.SquareHolder target,
      View source) {
    this.target = target;

    // One local is reused for the three clickable views: each is found as a plain view, cast to
    // its field type, saved, and then given its listener.
    View view;
    target.isHead = Utils.findRequiredViewAsType(source, R.id.is_head, "field 'isHead'", RoundedImageView.class);
    target.isNick = Utils.findRequiredViewAsType(source, R.id.is_nick, "field 'isNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_delete, "field 'isDelete' and method 'onViewClicked'");
    target.isDelete = Utils.castView(view, R.id.is_delete, "field 'isDelete'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores further clicks until the current one has been handled. It
    // passes on the clicked view, which onViewClicked uses to tell the three controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.isTime = Utils.findRequiredViewAsType(source, R.id.is_time, "field 'isTime'", TextView.class);
    target.isContent = Utils.findRequiredViewAsType(source, R.id.is_content, "field 'isContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_msg, "field 'isMsg' and method 'onViewClicked'");
    target.isMsg = Utils.castView(view, R.id.is_msg, "field 'isMsg'", RadioButton.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_praise, "field 'isPraise' and method 'onViewClicked'");
    target.isPraise = Utils.castView(view, R.id.is_praise, "field 'isPraise'", RadioButton.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.isRecycler = Utils.findRequiredViewAsType(source, R.id.is_recycler, "field 'isRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareAdapter.SquareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isHead = null;
    target.isNick = null;
    target.isDelete = null;
    target.isTime = null;
    target.isContent = null;
    target.isMsg = null;
    target.isPraise = null;
    target.isRecycler = null;

    // Detaching the listeners stops a later click from reaching a holder whose fields are already
    // null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}
