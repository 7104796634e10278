// Stand-in for AndroidPicker (cn.qqtheme.framework.popup.ConfirmPopup): a bottom dialog with a header (cancel, submit) above the picker's content.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header buttons here use the platform's cancel and OK strings. This stub has no setters for
 * button or title text, which the library offers.
 */
public abstract class ConfirmPopup {
    protected final Activity activity;
    protected int cancelTextColor = Color.BLACK, submitTextColor = Color.BLACK;
    protected int topBackgroundColor = Color.WHITE, topLineColor = Color.LTGRAY;
    protected boolean topLineVisible = true;
    private View headerView;
    private int animationStyle;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;

    protected ConfirmPopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    /** The wheels keep the platform's look; this colour is not applied. */
    public void setTextColor(int color) {
    }

    /** The wheels keep the platform's look; this colour is not applied. */
    public void setDividerColor(int color) {
    }

    /** The wheels keep the platform's look; this colour is not applied. */
    public void setLabelTextColor(int color) {
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    /** The wheels keep the platform's look; this colour is not applied. */
    public void setPressedTextColor(int color) {
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(headerView != null ? headerView : makeHeaderView());
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(makeCenterView());
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private View makeHeaderView() {
        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = button(android.R.string.cancel, cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(android.R.string.ok, submitTextColor);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        View space = new View(activity);
        top.addView(cancel);
        top.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit);
        return top;
    }

    private TextView button(int text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setPadding(32, 24, 32, 24);
        return tv;
    }
}
