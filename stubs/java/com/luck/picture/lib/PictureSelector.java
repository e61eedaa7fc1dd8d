// Stand-in for PictureSelector 2.x: opens no camera or gallery; hands the caller the files prepared in PREPARED (RESULT_OK), or RESULT_CANCELED when none are.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The files the "user" picks: set by a test (or caller) before the pick; empty by default. */
    public static final List<LocalMedia> PREPARED = new ArrayList<>();
    private static List<LocalMedia> result = new ArrayList<>();
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The files handed back by the last pick. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // data is ignored here; the library reads the picks out of the intent it returned.
        return new ArrayList<>(result);
    }

    static void setResult(List<LocalMedia> picked) {
        result = picked;
    }
}
