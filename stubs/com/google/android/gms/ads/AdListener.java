// Stand-in for the Google Mobile Ads SDK (not served here, and no ad network is reached): the
// callbacks the screens override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
