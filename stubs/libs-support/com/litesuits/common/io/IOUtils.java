// Stand-in for LiteCommon (com.litesuits.common.io.IOUtils): the commons-io methods of the same names.
package com.litesuits.common.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IOUtils {
    public static String toString(InputStream input) throws IOException {
        // commons-io's one-argument toString uses the platform default charset.
        return org.apache.commons.io.IOUtils.toString(input, Charset.forName("UTF-8"));
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        return org.apache.commons.io.IOUtils.toByteArray(input);
    }

    public static void closeQuietly(InputStream input) {
        org.apache.commons.io.IOUtils.closeQuietly(input);
    }
}
