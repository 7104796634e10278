// Stand-in for FileProvider7 (com.zhy.base.fileprovider): a file Uri before Android 7, a content Uri from the app's "<package>.android7.fileprovider" provider from 7 on.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import android.support.v4.content.FileProvider;

import java.io.File;

public final class FileProvider7 {
    private FileProvider7() {
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return Uri.fromFile(file);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
    }
}
