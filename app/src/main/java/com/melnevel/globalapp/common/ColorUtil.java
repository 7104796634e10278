/*
 * Recolors a menu item's icon with a color from resources.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ColorUtil {
    public static void tintMenuIcon(Context context, MenuItem item, @ColorRes int color) {
        final Drawable normalDrawable = item.getIcon();
        // A menu item without an icon is left as it is.
        if (normalDrawable == null) return;
        final Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        if (wrapDrawable == null) return;
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, color));
        // The icon is set again because the wrapped drawable can be a different object from the
        // original icon.
        item.setIcon(wrapDrawable);
    }
}
