// Stand-in for the youth Banner library's DefaultTransformer (not a copy of it), written for this project.
// Keeps the ViewPager's plain sliding look.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
