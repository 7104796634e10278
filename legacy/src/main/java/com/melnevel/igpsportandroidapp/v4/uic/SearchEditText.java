/*
 * The search key or Enter hides the keyboard, then calls the search listener. A tap on the right
 * compound icon empties the field and calls the clear listener. The icon is shown whenever there
 * is text, whatever the focus.
 */
package com.melnevel.igpsportandroidapp.v4.uic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import android.support.v7.widget.AppCompatEditText;

/**
 * 搜索输入框：软键盘“搜索”或回车触发搜索回调；右侧清除图标清空文字并回调
 */
public class SearchEditText extends AppCompatEditText implements TextWatcher, TextView.OnEditorActionListener {

    public interface OnSearchClickListener {
        void onSearchClick(View v);
    }

    public interface OnTextClearListener {
        void onTextClear();
    }

    private Drawable clearDrawable;
    private OnSearchClickListener onSearchClickListener;
    private OnTextClearListener onTextClearListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Single line makes Enter an editor action instead of a newline. IME_ACTION_SEARCH gives
        // the keyboard a search key.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Index 2 is the right drawable. The system close icon is used if none is set.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Bounds must be set because setCompoundDrawables does not size the drawable.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(this);
        setOnEditorActionListener(this);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    public void setOnTextClearListener(OnTextClearListener listener) {
        this.onTextClearListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for soft-keyboard actions. A hardware Enter counts only on
        // ACTION_DOWN, so one press does not search twice.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
            if (onSearchClickListener != null) onSearchClickListener.onSearchClick(this);
            // Returning true consumes the action; false leaves other actions to default handling.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only when the icon is showing and x lies past it. With width 400, right
        // padding 20 and a 48 px icon, that means x > 332. The y position is not checked.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // setText("") first hides the icon through onTextChanged; the clear listener runs
            // after that.
            setText("");
            if (onTextClearListener != null) onTextClearListener.onTextClear();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (clearDrawable != null) setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
