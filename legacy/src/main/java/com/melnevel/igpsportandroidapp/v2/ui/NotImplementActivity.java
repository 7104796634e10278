package com.melnevel.igpsportandroidapp.v2.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown for an entry whose page is not available yet (the team page); back returns.
 */
public class NotImplementActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("该功能暂未开放");
        setContentView(text);
    }
}
