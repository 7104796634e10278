/*
 * Writes a bitmap to a file at quality 100, choosing PNG or JPEG from the file name's extension.
 */
package com.melnevel.globalapp.common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {
    /**
     * 保存图片；dir 为 null 时 fileName 即完整路径。.png 存为 PNG，其余存为 JPEG
     */
    public static boolean saveBitmap(String dir, String fileName, Bitmap bitmap) {
        File file = dir == null ? new File(fileName) : new File(dir, fileName);
        // The extension check ignores case, so a.PNG is saved as PNG; a name with no extension
        // becomes JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returns the result of compress itself. An IOException while opening or closing the
            // stream gives false instead.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
