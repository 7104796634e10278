/*
 * Writes a bitmap as a JPEG into a fixed folder on external storage and asks the media scanner to
 * index the file so it appears in the gallery.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {
	// 保存bitmap 到 相册
	public static boolean saveImageToGallery(Context context, Bitmap bmp, String fname) {
		String fp=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator +"melneVel";
		File dir=new File(fp);
		if (!dir.exists())
			dir.mkdir();
		String fileName=fname;
		// fname is used unchanged as the file name, so the caller supplies the extension; a file
		// with the same name is overwritten.
		File file = new File(dir,fileName);
        // 保存为jpg文件
		try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 60 out of 100. rt records whether compression succeeded, and the scan
            // broadcast is sent either way.
            boolean rt= bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            // 文件更新相册
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if(rt)return true;
            else return false;
		} catch (IOException e) {
			e.printStackTrace();
		      return false;
		}
	}
}
