// Stand-in for PictureSelector 2.x: the media kinds a gallery can open, and their MIME filter.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() { return 0; }

    public static int ofImage() { return 1; }

    public static int ofVideo() { return 2; }

    public static String mimeFilter(int mimeType) { return mimeType == 1 ? "image/*" : mimeType == 2 ? "video/*" : "*/*"; }
}
