// Stand-in for Google Mobile Ads class com.google.android.gms.ads.nativead.NativeAd, members the app calls only; it never has an ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.List;

/** Never made by the stand-in: loads always fail, so no callback hands one out. */
public abstract class NativeAd {

    @Nullable public abstract String getHeadline();

    @Nullable public abstract String getBody();

    @Nullable public abstract String getCallToAction();

    @Nullable public abstract String getAdvertiser();

    @Nullable public abstract Image getIcon();

    @NonNull public abstract List<Image> getImages();

    @Nullable public abstract MediaContent getMediaContent();

    @NonNull public abstract Bundle getExtras();

    @Nullable public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(@Nullable OnPaidEventListener listener);

    public abstract void destroy();

    public abstract static class Image {
        @Nullable public abstract Drawable getDrawable();

        @Nullable public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
