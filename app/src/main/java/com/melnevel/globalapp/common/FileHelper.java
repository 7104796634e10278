/*
 * File-system helpers that report failure as a boolean instead of throwing: an existence check,
 * folder creation, text appending and a byte-by-byte file copy.
 */
package com.melnevel.globalapp.common;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;

public class FileHelper {

    public static boolean isFileExists(String fullFileName) {
        File objFile = new File(fullFileName);
        return objFile.exists();
    }

    /**
     * Creates each missing folder together with its parents. It returns false only when an
     * exception is thrown, because the boolean from mkdirs is not checked; with no arguments it
     * returns true.
     */
    public static boolean ensureFolderOnStorage(String... folders) {
        try {
            for (String folder : folders) {
                File file = new File(folder);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (Exception e) {
            Log.e("FileHelper", "ensureFolderOnStorage: " + e.getMessage());
            return false;
        }
        return true;
    }

    public static boolean appendText(String path, String text) {

        try {
            // The true flag opens the file in append mode and creates it if absent; text is
            // encoded with the platform default charset.
            FileWriter fw = new FileWriter(path, true);
            fw.write(text);
            fw.close();
            return  true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean copyFile(File srcFile, File destFile) {

        try
        {
            Log.e("FileHelper", "copyFile: 复制 " + srcFile.getAbsolutePath() + " -> " + destFile.getAbsolutePath());
            // A missing source returns false before the destination is opened, so nothing is
            // created or truncated.
            if (srcFile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(srcFile); //读入原文件
                // Opening the destination truncates any existing file, so the copy overwrites it
                // rather than appending.
                FileOutputStream fs = new FileOutputStream(destFile);
                byte[] buffer = new byte[1024];
                int length;
                int bytesum = 0;
                while ( (length = inStream.read(buffer)) != -1)   //字节数 文件大小
                {
                    bytesum += length;
                    // Prints the running byte total after each chunk of up to 1024 bytes.
                    System.out.println(bytesum);
                    fs.write(buffer, 0, length);
                }
                inStream.close();
                fs.close();
            } else {
                return false;
            }
            Log.e("FileHelper", "copyFile: 复制成功");
            return true;
        }
        catch (Exception e)
        {
            Log.e("FileHelper", "copyFile: 复制失败", e);
            return false;
        }
    }
}
