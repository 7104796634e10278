package com.melnevel.globalapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;

/**
 * Only shows the activity_melnevel_preference layout; nothing else is set up here.
 */
public class MelnevelPreferenceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melnevel_preference);
    }
}
