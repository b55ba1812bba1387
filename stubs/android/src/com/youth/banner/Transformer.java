// Stand-in for the youth Banner library's Transformer (not a copy of it), written for this project.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/**
 * Only Default exists in this stub; the library's Transformer lists many other page animations.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
