// Stand-in for Google Mobile Ads class com.google.android.gms.ads.AdListener, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {}

    public void onAdClicked() {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdImpression() {}
}
