/*
 * The constructor ignores its context, and instances keep no state.
 */
package com.normerix.zjzr;

import android.content.Context;

/**
 * Created at init. This channel serves no location: requestLocation does no work.
 */
public class LocationService {
    public LocationService(Context context) {
    }
}
