/*
 * Mutable public fields with no methods: callers read and write each upload's state directly, and
 * the defaults are zero or null.
 */
package com.norrilin.nnleraylib.lrbean;

/**
 * One picked file on its way to the server: where it is, how far the upload got, and its state
 * (mUploadStatus, as the screens that upload use it).
 */
public class UploadFiledBean {
    public int pos;
    public String mLocalUrl;
    public String mLocalOrigal;
    public int mUploadStatus;
    public float mProgress;
    public long mLastUploadTimes;
}
