/*
 * Text field that shows a clear icon in its right compound-drawable slot while it is focused and
 * not empty, and empties itself when a touch is released over that icon. The icon is the right
 * drawable already set on the view, or a platform clear icon if none is set. Each text change runs
 * onTextChanged, which updates the icon and reports the new length to the listener.
 */
package com.melnevel.globalapp.uic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时显示右侧清除图标，点击清空；文字长度变化时回调
 */
public class ClearableEditText extends AppCompatEditText implements TextWatcher {

    public interface OnTextChangedListener {
        void onTextChanged(int length);
    }

    private Drawable clearDrawable;
    private OnTextChangedListener onTextChangedListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is kept while hidden because setClearIconVisible swaps it in and out of slot 2,
        // and the touch test needs its width.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon. Gaining focus shows it only if there is text.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is tested. A release right of width minus right padding minus icon
        // width clears the text: with width 600, padding 16 and a 48 px icon, any x above 536
        // clears. Clearing runs onTextChanged, which hides the icon and reports 0.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        // This overrides TextView's own change hook, which the superclass constructor can call
        // before clearDrawable is assigned, hence the null check.
        if (clearDrawable != null) setClearIconVisible(hasFocus() && s.length() > 0);
        if (onTextChangedListener != null) onTextChangedListener.onTextChanged(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
