/*
 * Binds the camera and photo radio buttons of a Popup_Picture and sends clicks on either one to
 * its single onViewClicked. The clicked view is passed along so that the method can switch on the
 * view's id. Each view is kept in its own field, so unbind can remove both listeners after nulling
 * the target's fields.
 */
package com.seltevel.lcb.decemberthree.ui.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevel.lcb.newyear.decemberthree.R;

public class Popup_Picture_ViewBinding implements Unbinder {
  private Popup_Picture target;

  private View fromCameraView;
  private View fromPhotoView;

  @UiThread
  public Popup_Picture_ViewBinding(final Popup_Picture target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.from_camera, "field 'fromCamera' and method 'onViewClicked'");
    target.fromCamera = Utils.castView(view, R.id.from_camera, "field 'fromCamera'", RadioButton.class);
    fromCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the camera button.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_photo, "field 'fromPhoto' and method 'onViewClicked'");
    target.fromPhoto = Utils.castView(view, R.id.from_photo, "field 'fromPhoto'", RadioButton.class);
    fromPhotoView = view;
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
    Popup_Picture target = this.target;
    // A second call sees target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromCamera = null;
    target.fromPhoto = null;

    // Detaching the listeners stops clicks from reaching a popup whose fields are now null.
    fromCameraView.setOnClickListener(null);
    fromCameraView = null;
    fromPhotoView.setOnClickListener(null);
    fromPhotoView = null;
  }
}
