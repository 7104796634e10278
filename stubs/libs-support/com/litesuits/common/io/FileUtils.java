// Stand-in for LiteCommon (com.litesuits.common.io.FileUtils): the commons-io methods of the same names.
package com.litesuits.common.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public class FileUtils {
    /**
     * The single-argument read and write forms here always use UTF-8, but commons-io's same-named
     * forms use the platform default charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String readFileToString(File file) throws IOException {
        return org.apache.commons.io.FileUtils.readFileToString(file, UTF8);
    }

    public static List<String> readLines(File file) throws IOException {
        return org.apache.commons.io.FileUtils.readLines(file, UTF8);
    }

    public static void write(File file, CharSequence data) throws IOException {
        org.apache.commons.io.FileUtils.write(file, data, UTF8);
    }

    public static void write(File file, CharSequence data, boolean append) throws IOException {
        org.apache.commons.io.FileUtils.write(file, data, UTF8, append);
    }

    public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
        org.apache.commons.io.FileUtils.writeByteArrayToFile(file, data);
    }

    public static void forceDelete(File file) throws IOException {
        org.apache.commons.io.FileUtils.forceDelete(file);
    }

    public static void cleanDirectory(File directory) throws IOException {
        org.apache.commons.io.FileUtils.cleanDirectory(directory);
    }
}
