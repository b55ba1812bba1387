/*
 * Supplies images for Html.fromHtml text. Each source at once gets an empty LevelListDrawable, and
 * Glide fills it later. When filled, the image is scaled down to the TextView's inner width and
 * the text is set again, so the span redraws at the new size.
 */
package com.seltevel.lcb.decemberthree.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlImageGetter implements Html.ImageGetter {

    private TextView textView;
    private Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned empty and without bounds. The callback fills this same instance, so the span
        // that already holds it shows the image once loaded.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // The width inside the padding. Before layout this is zero or less, and the bitmap
                // then keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Keeps the aspect ratio. Height is scaled while width still holds the
                    // bitmap's width: a 1200×800 bitmap in a 600 px space becomes 600×400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), resource));
                drawable.setBounds(0, 0, width, height);
                // Level 1 selects the bitmap added above; the drawable shows nothing until this is
                // set.
                drawable.setLevel(1);
                // Setting the same text again makes the TextView measure the spans again with the
                // new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
