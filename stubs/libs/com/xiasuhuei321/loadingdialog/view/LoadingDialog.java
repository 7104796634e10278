// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog.view): keeps the default style set at start-up.
package com.xiasuhuei321.loadingdialog.view;

import com.xiasuhuei321.loadingdialog.manager.StyleManager;

public class LoadingDialog {
    private static StyleManager style = new StyleManager();

    public static void initStyle(StyleManager manager) {
        style = manager;
    }
}
