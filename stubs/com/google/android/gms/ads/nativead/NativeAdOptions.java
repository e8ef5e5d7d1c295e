// Stand-in for Google Mobile Ads class com.google.android.gms.ads.nativead.NativeAdOptions, members the app calls only; it never has an ad.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    NativeAdOptions() {
    }

    public static final class Builder {
        @NonNull
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) { return this; }

        @NonNull
        public Builder setVideoOptions(@NonNull VideoOptions videoOptions) { return this; }

        @NonNull
        public Builder setAdChoicesPlacement(int placement) { return this; }

        @NonNull
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
