/*
 * Connects Fragment_register's three input fields and getKey to its layout, and routes clicks on
 * get_key and register_and_login to onViewClicked through debounced listeners. The clickable views
 * are kept here so unbind can detach their listeners after clearing the target's fields. A second
 * unbind throws.
 */
package com.seltevel.lcb.decemberthree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Fragment_register_ViewBinding implements Unbinder {
  private Fragment_register target;

  private View getKeyView;

  private View registerButtonView;

  @UiThread
  public Fragment_register_ViewBinding(final Fragment_register target, View source) {
    this.target = target;

    View view;
    target.putPhone = Utils.findRequiredViewAsType(source, R.id.put_phone, "field 'putPhone'", EditText.class);
    target.putPw = Utils.findRequiredViewAsType(source, R.id.put_pw, "field 'putPw'", EditText.class);
    target.putKey = Utils.findRequiredViewAsType(source, R.id.put_key, "field 'putKey'", EditText.class);
    // get_key is both a field and a click source: the fragment reads it to show the countdown and
    // gets its taps.
    view = Utils.findRequiredView(source, R.id.get_key, "field 'getKey' and method 'onViewClicked'");
    target.getKey = Utils.castView(view, R.id.get_key, "field 'getKey'", TextView.class);
    getKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register button is only a click source; no field in the fragment refers to it.
    view = Utils.findRequiredView(source, R.id.register_and_login, "method 'onViewClicked'");
    registerButtonView = view;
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
    Fragment_register target = this.target;
    // Nulling target first is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putPhone = null;
    target.putPw = null;
    target.putKey = null;
    target.getKey = null;

    // The listeners are detached through this class's references, because the target's fields were
    // nulled just above.
    getKeyView.setOnClickListener(null);
    getKeyView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
