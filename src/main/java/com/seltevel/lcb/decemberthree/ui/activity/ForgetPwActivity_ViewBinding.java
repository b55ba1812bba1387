/*
 * Connects ForgetPwActivity's @BindView fields and @OnClick method to the views of its layout.
 * ButterKnife.bind(this) in the activity builds this class, and its constructor looks up each view
 * by id and assigns it; unbind reverses that. The three clickable views all forward to the same
 * onViewClicked, which tells them apart by view id.
 */
package com.seltevel.lcb.decemberthree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  private View getCodeView;

  private View backView;

  private View registerView;

  @UiThread
  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is missing from the layout or the view has a different type.
    target.fPutAccount = Utils.findRequiredViewAsType(source, R.id.f_put_account, "field 'fPutAccount'", EditText.class);
    target.fPutPw = Utils.findRequiredViewAsType(source, R.id.f_put_pw, "field 'fPutPw'", EditText.class);
    target.fVerificationCode = Utils.findRequiredViewAsType(source, R.id.f_verification_code, "field 'fVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.f_get_the_verification_code, "field 'fGetTheVerificationCode' and method 'onViewClicked'");
    target.fGetTheVerificationCode = Utils.castView(view, R.id.f_get_the_verification_code, "field 'fGetTheVerificationCode'", TextView.class);
    // Kept in a field so that unbind can detach the listener later.
    getCodeView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_register, "method 'onViewClicked'");
    registerView = view;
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
    ForgetPwActivity target = this.target;
    // The first unbind clears target, so a second call fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fPutAccount = null;
    target.fPutPw = null;
    target.fVerificationCode = null;
    target.fGetTheVerificationCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
