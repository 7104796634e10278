/*
 * Plugs into the gallery library as its ImageLoader. Both callbacks have empty bodies, so each
 * call returns without loading an image or touching a cache.
 */
package com.melnevel.globalapp.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
    }

    @Override
    public void clearMemoryCache() {

    }
}
