/*
 * Keeps the Application and Activity given to the two-argument constructor for test1, whose body
 * is empty.
 */
package com.melnevel.igpsportandroidapp;

import android.app.Activity;
import android.app.Application;

public class IgsTestCase {
    private String TAG = "IgsTestCase";
    private Application application;
    private Activity activity;
    public IgsTestCase(){

    }
    public IgsTestCase(Application application, Activity activity){
        this.application = application;
        this.activity = activity;
    }
    public void test1() throws Exception {
    }
}
