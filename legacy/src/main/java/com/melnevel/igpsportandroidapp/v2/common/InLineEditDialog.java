/*
 * Shows a single-line text entry dialog and returns the entered text with a caller-chosen int tag.
 * Each show() inflates a fresh layout and stores its EditText, the tag and the callback in fields.
 * The confirm listener and clear() then read those fields.
 */
package com.melnevel.igpsportandroidapp.v2.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;

public class InLineEditDialog {
    private Activity mActivity;
    private Context mContext;
    private EditDialogCallback mcb;
    private EditText mEditText;
    private TextView mTextUnit;
    private int mParent = 0;

    public InLineEditDialog(Activity activity) {
        this.mActivity = activity;
        this.mContext = this.mActivity.getApplicationContext();
    }

    public void show(String titleTips, String tips, String content, String unit, final int inputType, final int parent, EditDialogCallback cb) {
        final View viewLayout = LayoutInflater.from(this.mContext).inflate(R.layout.dlg_for_line_edit, null);
        mEditText = (EditText) viewLayout.findViewById(R.id.dlg_line_edit_text);
        mTextUnit = (TextView) viewLayout.findViewById(R.id.dlg_line_edit_unit);
        mEditText.setInputType(inputType);
        mParent = parent;
        mcb = cb;
        // Existing content prefills the field; otherwise the tips become the hint. Whitespace-only
        // content counts as empty.
        if (!StringUtil.isNullOrEmpty(content)) mEditText.setText(content);
        else mEditText.setHint(tips);
        if (!StringUtil.isNullOrEmpty(unit)) {
            mTextUnit.setText(unit);
            mTextUnit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the unit's space in the layout.
            mTextUnit.setVisibility(View.INVISIBLE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setView(viewLayout)
                .setTitle(titleTips)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // The button is fetched only after show(), since it exists only then. Replacing its
        // listener keeps the dialog open on an empty entry instead of the default dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mEditText.getText().toString();
                if (value.length() >= 1) {
                    mcb.onEditComplete(mParent, value);
                    dialog.dismiss();
                }

            }
        });

    }

    /**
     * Needs a prior show(), since mEditText is assigned there.
     */
    public void clear(){
        mEditText.setText("");
    }

    public interface EditDialogCallback {
        void onEditComplete(int parent, String value);
    }
}
