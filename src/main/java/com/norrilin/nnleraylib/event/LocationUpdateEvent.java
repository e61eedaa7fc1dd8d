/*
 * Event wrapper around one Baidu BDLocation; the no-argument constructor leaves it null until
 * setBdLocation is called.
 */
package com.norrilin.nnleraylib.event;

import com.baidu.location.BDLocation;

public class LocationUpdateEvent {

    private BDLocation mBdLocation;

    public LocationUpdateEvent() {
    }

    public LocationUpdateEvent(BDLocation bdLocation) {
        mBdLocation = bdLocation;
    }

    public BDLocation getBdLocation() {
        return mBdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        mBdLocation = bdLocation;
    }
}
