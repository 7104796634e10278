/*
 * Turns bytes into uppercase hex, two characters each. Null gives "".
 */
package com.melnevel.tools;

public class BytesTool {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops sign extension: -1 gives "FF".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
