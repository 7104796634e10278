// Stand-in for PictureSelector 2.x: the picker request; forResult starts the system picker (ACTION_GET_CONTENT) and the crop settings apply to its result.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class PictureSelectionModel {
    static PictureSelectionModel sLastRequest;

    private final PictureSelector mSelector;
    private final Context mAppContext;
    private final int mMimeType;
    private int mMaxSelectNum = 9, mSelectionMode = PictureConfig.MULTIPLE;
    boolean mEnableCrop;
    private int mCropWidth, mCropHeight, mAspectX, mAspectY, mCropQuality = 90;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mAppContext = selector.mActivity.getApplicationContext();
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int n) { mMaxSelectNum = n; return this; }
    /**
     * This and every other setter that only returns this ignore their argument, while
     * PictureSelector applies each one in its own picker screen.
     */
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { mSelectionMode = mode; return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean enable) { return this; }
    public PictureSelectionModel isZoomAnim(boolean enable) { return this; }
    public PictureSelectionModel sizeMultiplier(float multiplier) { return this; }
    public PictureSelectionModel isGif(boolean enable) { return this; }
    public PictureSelectionModel openClickSound(boolean enable) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel enableCrop(boolean enable) { mEnableCrop = enable; return this; }
    public PictureSelectionModel cropWH(int width, int height) { mCropWidth = width; mCropHeight = height; return this; }
    public PictureSelectionModel cropCompressQuality(int quality) { mCropQuality = quality; return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { mAspectX = x; mAspectY = y; return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel compress(boolean enable) { return this; }
    public PictureSelectionModel compressGrade(int grade) { return this; }
    public PictureSelectionModel compressMode(int mode) { return this; }
    public PictureSelectionModel compressWH(int width, int height) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }

    public void forResult(int requestCode) {
        sLastRequest = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(PictureMimeType.mimeFilter(mMimeType)).addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker takes no count limit, so mMaxSelectNum only chooses between one item
        // and many, while PictureSelector stops at that maximum.
        if (mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (mSelector.mFragment != null) mSelector.mFragment.startActivityForResult(intent, requestCode);
        else mSelector.mActivity.startActivityForResult(intent, requestCode);
    }

    /** Centre-crops the picked image to the aspect ratio, scales it to the crop size and saves it; null if it can't be read. */
    String crop(Uri uri) {
        Bitmap source;
        try (InputStream in = mAppContext.getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (source == null) return null;
        int w = source.getWidth(), h = source.getHeight();
        // Crops without a crop screen, unlike PictureSelector's UCrop step; for example, 4000x3000
        // at 1:1 keeps the middle 3000x3000, starting at x=500.
        if (mAspectX > 0 && mAspectY > 0) {
            if (w * mAspectY > h * mAspectX) w = h * mAspectX / mAspectY;
            else h = w * mAspectY / mAspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        if (mCropWidth > 0 && mCropHeight > 0) cropped = Bitmap.createScaledBitmap(cropped, mCropWidth, mCropHeight, true);
        File out = new File(new File(mAppContext.getCacheDir(), "PictureSelector"), "crop_" + System.currentTimeMillis() + ".jpg");
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, mCropQuality, stream);
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
