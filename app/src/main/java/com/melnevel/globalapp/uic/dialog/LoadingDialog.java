/*
 * Dialog holding only a centered indeterminate spinner on a transparent window, with the screen
 * behind lightly dimmed.
 */
package com.melnevel.globalapp.uic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框：透明背景上的转圈进度，不可取消；showDialog只创建，由调用者show/dismiss
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog showDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // With both flags off, neither back nor an outside touch closes it, only a dismiss call.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which is why it is the first window change here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent background leaves only the spinner visible. A dim of 0.2 darkens the
            // content behind by a fifth, on a scale where 0 is none and 1 is black.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }
}
