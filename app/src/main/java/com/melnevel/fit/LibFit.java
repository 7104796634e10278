package com.melnevel.fit;

import com.garmin.fit.Decode;

/**
 * Incremental FIT stream decoder: the bytes of a FIT file are fed as they arrive, and each call
 * says how far the file has come. The codes are those of the FIT SDK's converter.
 */
public class LibFit {

    public static final int FIT_CONVERT_CONTINUE = 0;
    public static final int FIT_CONVERT_MESSAGE_AVAILABLE = 1;
    public static final int FIT_CONVERT_ERROR = 2;
    public static final int FIT_CONVERT_END_OF_FILE = 3;
    public static final int FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED = 4;
    public static final int FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED = 5;

    private Decode decode;
    private int state;

    public void initDecoder() {
        rstDecoder();
    }

    /**
     * Forgets everything fed so far; the next byte is the first of a new file.
     */
    public void rstDecoder() {
        decode = new Decode();
        state = FIT_CONVERT_CONTINUE;
    }

    /**
     * Feeds the first len bytes of buf. Returns 3 once a whole file (header, records and a correct
     * CRC) has arrived (bytes after it in buf are dropped; the next call starts a new file), 2, 4
     * or 5 once the stream is found faulty (these stay until rstDecoder), else 1 if a message was
     * completed in these bytes, or 0.
     */
    public int decOneBuf(byte[] buf, int len) {
        if (decode == null) rstDecoder();
        if (state >= FIT_CONVERT_ERROR) return state;
        int result = FIT_CONVERT_CONTINUE;
        try {
            for (int i = 0; i < len; i++) {
                Decode.RETURN r = decode.read(buf[i]);
                if (r == Decode.RETURN.END_OF_FILE) {
                    decode = new Decode();
                    return FIT_CONVERT_END_OF_FILE;
                }
                if (r == Decode.RETURN.MESG) result = FIT_CONVERT_MESSAGE_AVAILABLE;
            }
        } catch (RuntimeException e) {
            String message = String.valueOf(e.getMessage());
            if (message.contains("Protocol version")) {
                state = FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED;
            } else if (message.contains("not FIT format")) {
                state = FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED;
            } else {
                state = FIT_CONVERT_ERROR;
            }
            return state;
        }
        return result;
    }
}
