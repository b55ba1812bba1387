/*
 * A Robolectric shadow for the two native calls: init records the id and reports success, and
 * getAppId returns it.
 */
package com.seltevel.lcb.decemberthree;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Bmob SDK keeps its app key in a native library (libbmob.so, built for Android only), which
 * the host JVM can't load: this keeps the key in Java so that Bmob.initialize works under Robolectric.
 */
@Implements(className = "cn.bmob.v3.helper.BmobNative", isInAndroidSdk = false)
public class ShadowBmobNative {

    /**
     * Null until init has run; the next init replaces it.
     */
    private static String appId;

    @Implementation
    protected static boolean init(Context context, String id) {
        appId = id;
        return true;
    }

    @Implementation
    protected static String getAppId() {
        return appId;
    }
}
