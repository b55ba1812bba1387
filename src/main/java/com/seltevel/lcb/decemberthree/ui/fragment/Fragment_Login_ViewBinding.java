/*
 * Binds a Fragment_Login: the phone and password inputs become fields, and the login and forget
 * views get debounced listeners that call onViewClicked. The two clickable views are kept only so
 * that unbind can detach their listeners. unbind also nulls the input fields and throws
 * IllegalStateException if called after the bindings are cleared.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_Login_ViewBinding implements Unbinder {
  private Fragment_Login target;

  private View loginView;
  private View forgetView;

  @UiThread
  public Fragment_Login_ViewBinding(Fragment_Login target, View source) {
    this.target = target;

    View view;
    target.lPutPhone = Utils.findRequiredViewAsType(source, R.id.l_put_phone, "field 'lPutPhone'", EditText.class);
    target.lPutPw = Utils.findRequiredViewAsType(source, R.id.l_put_pw, "field 'lPutPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.l_login, "method 'onViewClicked'");
    loginView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable task has run,
    // which guards login against clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_forget, "method 'onViewClicked'");
    forgetView = view;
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
    Fragment_Login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above fire on any repeated call.
    this.target = null;

    target.lPutPhone = null;
    target.lPutPw = null;

    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
