// Stand-in for the Google Mobile Ads SDK (not served here, and no ad network is reached): every
// load ends in onAdFailedToLoad, delivered on the main looper, so after the caller has set its
// listener; with no ad loaded, show does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.load(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike the SDK, this never calls onAdLoaded or onAdClosed.
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public void show() {
    }
}
