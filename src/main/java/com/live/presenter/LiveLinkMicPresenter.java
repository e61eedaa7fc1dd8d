/*
 * Keeps one linked uid; isLinkMic is true while it is non-empty, and release or that same user
 * leaving clears it.
 */
package com.live.presenter;

import android.text.TextUtils;

/**
 * The audience member linked to the anchor by mic (连麦), if any.
 */
public class LiveLinkMicPresenter {
    private String mLinkMicUid;

    public boolean isLinkMic() {
        return !TextUtils.isEmpty(mLinkMicUid);
    }

    /**
     * The linked audience member has left the room, which ends the link.
     */
    public void onAudienceLinkMicExitRoom(String touid) {
        // Another uid, or a null one, leaves the link in place.
        if (touid != null && touid.equals(mLinkMicUid)) {
            mLinkMicUid = null;
        }
    }

    public void release() {
        mLinkMicUid = null;
    }
}
