/*
 * Offers byte helpers: hex formatting, Bluetooth writes with retries through UartService, and
 * reading a whole file into memory.
 */
package com.melnevel.globalapp.common;

import com.melnevel.globalapp.service.UartService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BytesUtil {
    /**
     * Null or empty input gives null, not an empty string; each byte becomes two uppercase hex
     * digits, high nibble first.
     */
    public static String bytes2HexString(byte[] b) {
        if (b == null) return null;
        int len = b.length;
        if (len <= 0) {
            return null;
        }
        // Two characters per byte, so 3 bytes need a 6-character buffer.
        char[] buf = new char[len << 1];

        for (int i = 0, j = 0; i < len; i++) {
            // The byte is sign-extended to an int before the shift, and the mask keeps just the
            // nibble. For -1 the shift gives 0x0FFFFFFF, masked to 15, so the byte prints as "FF".
            buf[j++] = hexDigits[b[i] >>> 4 & 0x0F];
            buf[j++] = hexDigits[b[i] & 0x0F];
        }

        return new String(buf);

    }

    static final char[] hexDigits = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Makes one write, then up to retryCount more attempts with a sleep before each. With
     * retryCount 3 that is at most 4 writes. The outcome is not returned, so callers cannot tell
     * whether a write got through.
     */
    public static void writeBytes(UartService uartService, byte[] bytes, int retryCount, long sleepTime) {
        if (uartService == null) {
            return;
        }
        int count = 0;
        boolean isWriteSuccess = uartService.writeRXCharacteristic(bytes);
        while (!isWriteSuccess && count < retryCount) {
            count++;
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                // An interrupt during the sleep is printed and the retries go on.
                e.printStackTrace();
            }
            isWriteSuccess = uartService.writeRXCharacteristic(bytes);
        }
    }

    /**
     * Throws FileNotFoundException when the path does not exist; otherwise reads the whole file
     * into one array.
     */
    public static byte[] toByteArray(String filename) throws IOException {
        File f = new File(filename);
        if (!f.exists()) {
            throw new FileNotFoundException(filename);
        }
        // Sizes the output buffer to the file length up front, so most files need no regrowing
        // while chunks are copied in.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrows after printing, so callers still get the read failure; the finally block
            // still closes the input stream.
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }
}
