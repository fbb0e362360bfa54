// Stand-in for the Google Mobile Ads SDK (not served here, and no ad network is reached): a
// request carries nothing, and every load is answered with no fill.
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    static final String TAG = "Ads";

    private AdRequest() {
    }

    /** What every load does here: it asks for the unit and, with no ad network, gets no ad. */
    static void load(String adUnitId) {
        Log.i(TAG, "No ad network: no ad for " + adUnitId);
    }

    public static class Builder {

        public AdRequest build() {
            // Builds an empty request; the SDK's builder also collects targeting.
            return new AdRequest();
        }
    }
}
