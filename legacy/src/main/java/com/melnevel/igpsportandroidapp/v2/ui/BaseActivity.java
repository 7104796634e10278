package com.melnevel.igpsportandroidapp.v2.ui;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the account screens: a short toast for their messages.
 */
public class BaseActivity extends AppCompatActivity {
    protected void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
