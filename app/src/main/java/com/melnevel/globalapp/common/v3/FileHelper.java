/*
 * Copies one file to another path in 1 KB chunks and reports the outcome as a boolean instead of
 * throwing. Progress and the result are logged under the shared TAG.
 */
package com.melnevel.globalapp.common.v3;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileHelper {
    public static boolean copyFile(File srcFile, File destFile) {
        try {
            Log.e(TAG, "copyFile: 复制 " + srcFile.getAbsolutePath() + " -> " + destFile.getAbsolutePath());
            // A missing source returns false at once, before any destination stream is opened.
            if (srcFile.exists()) {
                InputStream input = new FileInputStream(srcFile);    //建立输入流对象
                FileOutputStream output = new FileOutputStream(destFile);//建立输出流对象
                // Data moves in 1024-byte chunks, and the running total is printed after each one.
                // A 2500-byte file is read as 1024, 1024 and 452 bytes, printing 1024, 2048 and
                // 2500.
                byte[] buf = new byte[1024];
                int bytesRead;
                int length = 0;
                while ((bytesRead = input.read(buf)) != -1) {
                    length += bytesRead;
                    System.out.println(length);
                    output.write(buf, 0, bytesRead);     //将文件写入到输出流
                }
                input.close();
            } else {
                return false;
            }
            Log.e(TAG, "copyFile: 复制成功");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "copyFile: 复制失败", e);
            return false;
        }
    }

    private static final String TAG = "FileHelper";
}
