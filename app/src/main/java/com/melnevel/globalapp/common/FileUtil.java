/*
 * Appends one line to a log file, writing only if creating the root folder did not throw.
 */
package com.melnevel.globalapp.common;

/**
 * 追加一行到本地日志文件
 */
public class FileUtil {
    public static final String LOG_FILE = Constants.ROOT_DIR + "/log.txt";

    public static boolean writeTxt(String text) {
        return FileHelper.ensureFolderOnStorage(Constants.ROOT_DIR) && FileHelper.appendText(LOG_FILE, text + "\n");
    }
}
