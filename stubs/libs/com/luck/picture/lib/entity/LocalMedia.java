// Stand-in for PictureSelector 2.x: one picked file: where it is and, when cropped, where the crop is.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path, cutPath, compressPath, mimeType;
    private boolean isCut;

    public LocalMedia() {}

    public LocalMedia(String path, String mimeType) { this.path = path; this.mimeType = mimeType; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; isCut = cutPath != null; }
    public boolean isCut() { return isCut; }
    /** The compressed copy when one was made, else the file itself. */
    public String getCompressPath() { return compressPath != null ? compressPath : path; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public String getMimeType() { return mimeType; }
}
