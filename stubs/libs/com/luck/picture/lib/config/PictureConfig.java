// Stand-in for PictureSelector 2.x: selection modes and the default request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1, MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final int LUBAN_COMPRESS_MODE = 1, SYSTEM_COMPRESS_MODE = 2;
}
