// Stand-in for AndroidUtilCode's FragmentUtils (com.blankj.utilcode.util), support-library flavour: adds a fragment to a container and shows one fragment while hiding others.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, int containerId, boolean isHide) {
        FragmentTransaction ft = fm.beginTransaction().add(containerId, add, add.getClass().getName());
        if (isHide) ft.hide(add);
        ft.commitAllowingStateLoss();
    }

    public static void showHide(Fragment show, Fragment... hide) {
        FragmentManager fm = show.getFragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction().show(show);
        for (Fragment f : hide) {
            if (f != show && f.getFragmentManager() == fm) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }
}
