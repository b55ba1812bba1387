/*
 * A picture-source popup with camera and photo radio buttons. A camera click asks the given
 * activity to start an image capture that writes into a file in its external cache. The result
 * comes back to that activity's onActivityResult with request code 1.
 */
package com.seltevel.lcb.decemberthree.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltevel.lcb.newyear.decemberthree.R;

import java.io.File;

public class Popup_Picture extends PopupWindow {

    @BindView(R.id.from_camera)
    RadioButton fromCamera;
    @BindView(R.id.from_photo)
    RadioButton fromPhoto;

    /**
     * The activity that starts the camera, given to the constructor.
     */
    private Activity activity;

    public Popup_Picture(Activity activity) {
        this.activity = activity;
    }

    @OnClick({R.id.from_camera, R.id.from_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.from_camera:
                openCamera();
                break;
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The file name is fixed, so each capture overwrites the previous image.
        File outputImage = new File(activity.getExternalCacheDir(), "DecemberTwo.jpg");
        // The authority must match a FileProvider declared for the package name plus
        // .fileprovider, or getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputImage);
        //启动相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //开启一个带有返回值的Activity，请求码为1
        activity.startActivityForResult(intent, 1);
    }
}
