// Stand-in for the youth Banner library's ImageLoaderInterface (not a copy of it), written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
