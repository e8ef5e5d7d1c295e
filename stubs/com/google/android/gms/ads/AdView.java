// Stand-in for Google Mobile Ads class com.google.android.gms.ads.AdView, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdView extends FrameLayout {

    @Nullable private AdSize adSize;
    @Nullable private String adUnitId;
    @Nullable private AdListener adListener;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public void setAdSize(@NonNull AdSize adSize) { this.adSize = adSize; }

    @Nullable public AdSize getAdSize() { return adSize; }

    @Nullable public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(@Nullable String adUnitId) { this.adUnitId = adUnitId; }

    @Nullable public AdListener getAdListener() { return adListener; }

    public void setAdListener(@Nullable AdListener adListener) { this.adListener = adListener; }

    /** There is never an ad. */
    public void loadAd(@NonNull AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
        }
    }
}
