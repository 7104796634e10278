/*
 * Shows a one-line text input in an AlertDialog and returns the entered text, with a caller-chosen
 * integer tag, through EditDialogCallback. show builds the view, stores the tag and callback in
 * fields and wires the OK button. clear resets the field made by the last show, so it needs show
 * to have run first.
 */
package com.melnevel.globalapp.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melnevel.globalapp.R;

public class InLineEditDialog {
    private Context mContext;
    private Activity mActivity;
    private int mParent = 0;
    private EditText mEditText;
    private TextView mTextUnit;
    private EditDialogCallback mcb;

    public interface EditDialogCallback{
        void onEditComplete(int parent, String value);
    }

    public InLineEditDialog(Activity activity){
        mActivity = activity;
        // The application context is used only to inflate the layout; the dialog itself is built
        // on the activity.
        mContext = activity.getApplicationContext();
    }
    /**
     * intype goes straight to setInputType. pt is only handed back to the callback, which lets one
     * callback tell several fields apart. A non-empty msg pre-fills the field; otherwise the hint
     * is shown.
     */
    public void show(String title,String hint,  String msg, String unit, int intype,  int pt, EditDialogCallback cb){
         LayoutInflater li = LayoutInflater.from(mContext);
         View vEdit = li.inflate(R.layout.dlg_for_line_edit, null);
         mEditText = vEdit.findViewById(R.id.dlg_line_edit_text);
         mTextUnit = vEdit.findViewById(R.id.dlg_line_edit_unit);
         mEditText.setInputType(intype);
         mParent = pt;
         mcb = cb;
         if (!StringUtil.isNullOrEmpty(msg)) {
             mEditText.setText(msg);
         }else mEditText.setHint(hint);
         if (!StringUtil.isNullOrEmpty(unit)) {
             mTextUnit.setText(unit);
             mTextUnit.setVisibility(View.VISIBLE);
         }else mTextUnit.setVisibility(View.INVISIBLE);
        AlertDialog dlg = new AlertDialog.Builder(mActivity)
                 .setView(vEdit)
                 .setTitle(title)
                 .setPositiveButton(mActivity.getString(R.string.string_ok), null)
                 .create();
         dlg.show();
        // The listener is set after show because getButton returns null before the dialog is
        // shown. Replacing it also stops the automatic dismiss, so an empty entry leaves the
        // dialog open and calls nothing.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String topEditText = mEditText.getText().toString();
                if(topEditText.length()>=1){
                    mcb.onEditComplete(mParent, topEditText);
                dlg.dismiss();}
            }
        });
     }
    public void clear(){
        mEditText.setText("");
    }
}
