// Stand-in for the Google Mobile Ads SDK (not served here, and no ad network is reached): an
// empty banner view; a load gets no ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Only logs; the SDK's view would fetch and display a banner.
        AdRequest.load(adUnitId);
    }
}
