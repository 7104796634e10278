// Stand-in for PictureSelector 2.x: opens the picker for an Activity or Fragment and reads the picked media from the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity mActivity;
    final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) { return new PictureSelector(activity, null); }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment.getActivity(), fragment); }

    public PictureSelectionModel openGallery(int mimeType) { return new PictureSelectionModel(this, mimeType); }

    /** The media the picker returned (one Uri, or several as clip data), cropped as the last request asked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia(uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString(), data.getType());
            PictureSelectionModel last = PictureSelectionModel.sLastRequest;
            if (last != null && last.mEnableCrop) media.setCutPath(last.crop(uri));
            result.add(media);
        }
        return result;
    }
}
