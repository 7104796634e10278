// Stand-in for AlertView 1.0.x: a dialog listing its title, message and buttons (centred alert or bottom action sheet); a tap calls onItemClick with the button's position.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    public static final int CANCELPOSITION = -1;

    private final Dialog mDialog;
    private final OnItemClickListener mListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
        // A framework Dialog holds the buttons here, whereas AlertView lays its own animated view
        // over the activity's decor view.
        mDialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) content.addView(text(context, title, Color.BLACK, pad, true));
        if (msg != null) content.addView(text(context, msg, Color.DKGRAY, pad, false));
        List<String> buttons = new ArrayList<>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        int destructiveCount = destructive == null ? 0 : destructive.length;
        for (int i = 0; i < buttons.size(); i++) {
            final int position = i;
            TextView button = text(context, buttons.get(i), i < destructiveCount ? Color.RED : Color.rgb(0x05, 0x7d, 0xff), pad, false);
            button.setOnClickListener(v -> onClick(position));
            content.addView(button);
        }
        if (cancel != null) {
            TextView button = text(context, cancel, Color.rgb(0x05, 0x7d, 0xff), pad, true);
            button.setOnClickListener(v -> onClick(CANCELPOSITION));
            content.addView(button);
        }
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (style == Style.ActionSheet && mDialog.getWindow() != null) mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private static TextView text(Context context, String value, int color, int pad, boolean bold) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    private void onClick(int position) {
        if (mListener != null) mListener.onItemClick(this, position);
        dismiss();
    }

    public AlertView setCancelable(boolean isCancelable) {
        mDialog.setCancelable(isCancelable);
        return this;
    }

    public void show() { mDialog.show(); }

    public boolean isShowing() { return mDialog.isShowing(); }

    public void dismiss() { mDialog.dismiss(); }
}
