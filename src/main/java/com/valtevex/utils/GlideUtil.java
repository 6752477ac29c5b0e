/*
 * Loads an image URL into a view through Glide, showing one drawable while loading and the same
 * one if loading fails. The four public methods differ only in that drawable: the head-image
 * method uses mine_circle, the other three hui_bg_kuang.
 */
package com.valtevex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtevex.app.R;

/**
 * Loads images from the server into image views, with a placeholder until they come.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.hui_bg_kuang);
    }

    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.mine_circle);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.hui_bg_kuang);
    }

    public static void loadSignUpImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.hui_bg_kuang);
    }

    private static void load(Context context, String url, ImageView imageView, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
