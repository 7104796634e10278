// Stand-in for LoadingDialog's StyleManager (com.xiasuhuei321.loadingdialog.manager): the default look of loading dialogs.
package com.xiasuhuei321.loadingdialog.manager;

/**
 * Nothing reads these settings here; the library's dialogs take their defaults from them.
 */
public class StyleManager {
    private boolean openAnim = true;
    private int repeatTime;
    private int contentSize = -1;
    private boolean intercept;

    public StyleManager Anim(boolean open) {
        openAnim = open;
        return this;
    }

    public StyleManager repeatTime(int times) {
        repeatTime = times;
        return this;
    }

    public StyleManager contentSize(int size) {
        contentSize = size;
        return this;
    }

    public StyleManager intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }
}
