// Stand-in for PictureSelector's selection options: keeps the options; forResult hands back PictureSelector.PREPARED (up to the allowed count) as an activity result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private int maxSelectNum = Integer.MAX_VALUE, imageSpanCount, selectionMode = 2, minimumCompressSize, cropWidth, cropHeight;
    private boolean previewImage, isCamera, zoomAnim, enableCrop, compress, freeStyleCrop, circleDimmedLayer, showCropFrame,
            showCropGrid, cutContentScroll, cutFullScreen, scropSizeEnable, previewEggs, rotateEnabled, scaleEnabled, isGif;
    private String imageFormat, compressSavePath;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }

    public PictureSelectionModel imageSpanCount(int n) { imageSpanCount = n; return this; }

    /** 1 = single pick, 2 = multiple. */
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }

    public PictureSelectionModel previewImage(boolean b) { previewImage = b; return this; }

    public PictureSelectionModel isCamera(boolean b) { isCamera = b; return this; }

    public PictureSelectionModel imageFormat(String s) { imageFormat = s; return this; }

    public PictureSelectionModel isZoomAnim(boolean b) { zoomAnim = b; return this; }

    public PictureSelectionModel enableCrop(boolean b) { enableCrop = b; return this; }

    public PictureSelectionModel compress(boolean b) { compress = b; return this; }

    public PictureSelectionModel compressSavePath(String s) { compressSavePath = s; return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) { freeStyleCrop = b; return this; }

    public PictureSelectionModel circleDimmedLayer(boolean b) { circleDimmedLayer = b; return this; }

    public PictureSelectionModel showCropFrame(boolean b) { showCropFrame = b; return this; }

    public PictureSelectionModel showCropGrid(boolean b) { showCropGrid = b; return this; }

    public PictureSelectionModel cutContentScrollEnable(boolean b) { cutContentScroll = b; return this; }

    public PictureSelectionModel cutFullScreen(boolean b) { cutFullScreen = b; return this; }

    public PictureSelectionModel scropSizeEnable(boolean b) { scropSizeEnable = b; return this; }

    public PictureSelectionModel previewEggs(boolean b) { previewEggs = b; return this; }

    public PictureSelectionModel minimumCompressSize(int kb) { minimumCompressSize = kb; return this; }

    public PictureSelectionModel cropWH(int width, int height) { cropWidth = width; cropHeight = height; return this; }

    public PictureSelectionModel rotateEnabled(boolean b) { rotateEnabled = b; return this; }

    public PictureSelectionModel scaleEnabled(boolean b) { scaleEnabled = b; return this; }

    public PictureSelectionModel isGif(boolean b) { isGif = b; return this; }

    /** On the main thread's next turn the caller's onActivityResult gets RESULT_OK with the prepared files, or RESULT_CANCELED when none are prepared. */
    public void forResult(final int requestCode) {
        // Only selectionMode and maxSelectNum shape the result: with mode 1 and three prepared
        // files, one is picked; crop, compress and the other options are kept but change nothing,
        // whereas the library crops and compresses the picks.
        int max = selectionMode == 1 ? 1 : maxSelectNum;
        List<LocalMedia> picked = new ArrayList<>(PictureSelector.PREPARED.subList(0, Math.min(max, PictureSelector.PREPARED.size())));
        PictureSelector.setResult(picked);
        final boolean ok = !picked.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // No picker activity is started; the caller's onActivityResult is invoked
                // directly, where the library returns through the result of its own activity.
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, ok ? new Intent() : null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
