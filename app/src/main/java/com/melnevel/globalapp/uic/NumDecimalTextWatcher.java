/*
 * A TextWatcher that limits how many digits an EditText accepts after the decimal point. When
 * typing goes past the limit it rewrites the field with the extra digits cut off and moves the
 * cursor to the end.
 */
package com.melnevel.globalapp.uic;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumDecimalTextWatcher implements TextWatcher {


    private EditText editText;
    /**
     * Digits allowed after the point. The default is one.
     */
    private int digits = 1;


    public NumDecimalTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * 设置小数位长度
     */
    public NumDecimalTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the characters after the first '.' and compares them to the limit. With
            // "3.456" and 1 digit, 5-1-1=3 > 1, so the text is cut to indices 0..3, giving "3.4".
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                CharSequence charSequence = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                // setText fires this watcher again. The shortened text passes the check, so there
                // is no loop.
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
