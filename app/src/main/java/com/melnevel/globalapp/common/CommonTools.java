/*
 * Empties directories without failing, and logs the user out by clearing the stored identity and
 * relaunching the app's launch activity.
 */
package com.melnevel.globalapp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.melnevel.globalapp.core.UserIdentity;

import java.io.File;

public class CommonTools {
    public static void clearDirs(File... dir) {
        // No arguments means nothing to do.
        if (dir.length < 1) return;
        for (File f : dir) {
            try {
                // A failure on one directory is swallowed, and the loop moves on to the next one.
                FileUtils.cleanDirectory(f);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the stored identity, starts the launch activity with the task-clearing flag and
     * finishes the calling activity. Any exception stops the remaining steps without reporting
     * anything.
     */
    public static void logOff(Activity mContext) {
        Context context = mContext.getApplicationContext();
        try {
            UserIdentity userIdentity = new UserIdentity(context.getApplicationContext());
            userIdentity.clear();

            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(mStartActivity);

            mContext.finish();
        } catch (Exception e) {
        }
    }

}
