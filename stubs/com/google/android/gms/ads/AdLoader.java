// Stand-in for Google Mobile Ads class com.google.android.gms.ads.AdLoader, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    @Nullable private final AdListener adListener;

    AdLoader(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    /** There is never an ad. */
    public void loadAd(@NonNull AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
        }
    }

    public static class Builder {
        @Nullable private AdListener adListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
        }

        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener listener) { return this; }

        @NonNull
        public Builder withNativeAdOptions(@NonNull NativeAdOptions options) { return this; }

        @NonNull
        public Builder withAdListener(@NonNull AdListener listener) {
            this.adListener = listener;
            return this;
        }

        @NonNull
        public AdLoader build() { return new AdLoader(adListener); }
    }
}
