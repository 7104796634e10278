// Stand-in for Android-PickerView 4.1.x: a picker panel (cancel, title and submit over a row of wheels) shown in a Dialog or over the bottom of the activity.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final FrameLayout mRootView;
    protected final LinearLayout mContentContainer, mWheels;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        mRootView = new FrameLayout(context);
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(options.bgColorWheel);
        mContentContainer.setClickable(true);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(options.textContentCancel, options.textColorCancel, options.textSizeContent, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(options.textContentTitle, options.textColorTitle, options.textSizeTitle, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(options.textContentConfirm, options.textColorConfirm, options.textSizeContent, pad);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        mContentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        mContentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        mContentContainer.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(mRootView);
        } else {
            mRootView.setBackgroundColor(options.backgroundId);
            mRootView.setOnClickListener(v -> dismiss());
        }
    }

    private TextView barText(String text, int color, int sizeSp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel, with its label after it when the label is not empty. */
    protected NumberPicker addWheel(String label) {
        // Each wheel is a platform NumberPicker, not the library's own wheel view, so dividerColor
        // colours only the line under the title bar rather than the wheel's divider lines.
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(mPickerOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(mPickerOptions.textColorCenter);
            mWheels.addView(text);
        }
        return wheel;
    }

    protected abstract void onSubmit(View v);

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The panel appears at once here, whereas the library plays a slide-in animation when it shows
     * the panel outside a Dialog.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (mRootView.getParent() != null) return;
        Activity activity = activityOf(context);
        if (activity == null) return;
        ViewGroup decor = activity.findViewById(android.R.id.content);
        decor.addView(mRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() { return mDialog != null ? mDialog.isShowing() : mRootView.getParent() != null; }

    /**
     * Outside a Dialog the panel is removed at once, while the library first plays a slide-out
     * animation and removes it when that ends.
     */
    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
        else if (mRootView.getParent() instanceof ViewGroup) ((ViewGroup) mRootView.getParent()).removeView(mRootView);
    }

    /** The Dialog when built with isDialog(true), else null. */
    public Dialog getDialog() { return mDialog; }

    public ViewGroup getDialogContainerLayout() { return mContentContainer; }
}
