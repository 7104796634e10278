// Stand-in for PictureSelector 2.x: one picked file: where it is and, when cropped, where the crop is.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path, cutPath, mimeType;
    private boolean isCut;

    public LocalMedia() {}

    public LocalMedia(String path, String mimeType) { this.path = path; this.mimeType = mimeType; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; isCut = cutPath != null; }
    public boolean isCut() { return isCut; }
    public String getMimeType() { return mimeType; }
}
