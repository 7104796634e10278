package com.melnevel.igpsportandroidapp.v4.uic.dialog;

import android.content.Context;

/**
 * The waiting spinner dialog (the program's LoadingDialog under this version's name).
 */
public class LoadingDialog extends com.melnevel.globalapp.uic.dialog.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog showDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
