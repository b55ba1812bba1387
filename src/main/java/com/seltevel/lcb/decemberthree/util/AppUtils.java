/*
 * Static helpers used across the app: reading manifest meta-data, fetching the newest stored user
 * from MyApp's greenDAO session, toasts and error-level logging, text and phone checks, and
 * spacing a TabLayout's tabs in dp. None of them keeps state except the compiled phone pattern.
 */
package com.seltevel.lcb.decemberthree.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.greendao.gen.UserInfoDao;
import com.seltevel.lcb.decemberthree.app.MyApp;
import com.seltevel.lcb.decemberthree.app.UserInfo;

import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Eleven digits in all: a 1, then a digit from 3 to 9, then nine more. 13800000001 matches;
     * 12800000001 fails on its second digit and 1380000000 has only ten digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Returns the meta-data value for key as text. It returns null when the key is absent, the
     * bundle is missing or the package lookup fails.
     */
    public static String getChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return info.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            log("--------channel: " + e.toString());
        }
        return null;
    }

    public static UserInfo getUserInfo() {
        // Sorts by Id descending and keeps at most one row, so the newest inserted user comes
        // back, or null when the table is empty.
        return MyApp.getInstance().getDaoSession().getUserInfoDao().queryBuilder()
                .orderDesc(UserInfoDao.Properties.Id).limit(1).unique();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void log(String msg) {
        Log.e("TAG", msg);
    }

    public static boolean isNotEmpty(String text) {
        // Text that is only whitespace counts as empty, so "  " gives false.
        return text != null && text.trim().length() > 0;
    }

    public static boolean isValidPhone(String phone) {
        // A null phone is rejected before the matcher runs; matches requires the whole string to
        // fit, with no extra characters.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static void setTabPadding(TabLayout tabLayout, int leftDip, int rightDip, int paddingDip) {
        // Relies on the TabLayout's first child being the strip that holds one view per tab.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int left = dip2px(tabLayout.getContext(), leftDip);
        int right = dip2px(tabLayout.getContext(), rightDip);
        int padding = dip2px(tabLayout.getContext(), paddingDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // Padding goes on the left and right only; top and bottom are forced to 0.
            tabView.setPadding(padding, 0, padding, 0);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            // The params are set back so the changed margins take part in the next layout.
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    private static int dip2px(Context context, int dip) {
        // Uses the screen density and truncates the result: at density 2.75, 10 dip is 27.5 px,
        // which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }
}
