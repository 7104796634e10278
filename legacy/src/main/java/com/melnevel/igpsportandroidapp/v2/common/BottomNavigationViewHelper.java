/*
 * Turns off tab shifting on a BottomNavigationView by forcing labels on and clearing the shifting
 * flag on each item view.
 */
package com.melnevel.igpsportandroidapp.v2.common;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;

/**
 * Keeps every bottom tab the same width with its label shown (no shifting tabs).
 */
public class BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Assumes the first child is the menu view; a different structure makes this cast throw
        // ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
            // Re-applying each menu item's own checked state refreshes its view after the shifting
            // change.
            item.setChecked(item.getItemData().isChecked());
        }
    }
}
