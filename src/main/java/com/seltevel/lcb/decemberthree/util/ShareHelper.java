/*
 * Stores a share link and a url in the private "share" preferences file. Each getInstance call
 * builds a new helper over the application context, so it holds no activity. The getters return ""
 * until a value is saved.
 */
package com.seltevel.lcb.decemberthree.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareHelper {

    private static final String NAME = "share";
    private static final String KEY_SHARE_LINK = "share_link";
    private static final String KEY_URL = "url";

    private SharedPreferences preferences;

    private ShareHelper(Context context) {
        // Uses the application context, so a helper kept past an activity does not hold that
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static ShareHelper getInstance(Context context) {
        return new ShareHelper(context);
    }

    public void saveShareLink(String link) {
        // apply writes in the background, but a later read still gets the new value from the
        // in-memory copy.
        preferences.edit().putString(KEY_SHARE_LINK, link).apply();
    }

    /**
     * Returns what saveShareLink stored.
     */
    public String getShareText() {
        return preferences.getString(KEY_SHARE_LINK, "");
    }

    public void saveUrl(String url) {
        preferences.edit().putString(KEY_URL, url).apply();
    }

    public String getUrl() {
        return preferences.getString(KEY_URL, "");
    }
}
