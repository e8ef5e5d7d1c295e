// Stand-in for Google Mobile Ads class com.google.android.gms.ads.nativead.NativeAdView, members the app calls only; it never has an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public final class NativeAdView extends FrameLayout {

    @Nullable private NativeAd nativeAd;
    @Nullable private View headlineView;
    @Nullable private View bodyView;
    @Nullable private View callToActionView;
    @Nullable private View iconView;
    @Nullable private View imageView;
    @Nullable private View storeView;
    @Nullable private View starRatingView;
    @Nullable private MediaView mediaView;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(@Nullable NativeAd nativeAd) { this.nativeAd = nativeAd; }

    @Nullable public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(@Nullable View view) { headlineView = view; }

    @Nullable public View getBodyView() { return bodyView; }

    public void setBodyView(@Nullable View view) { bodyView = view; }

    @Nullable public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(@Nullable View view) { callToActionView = view; }

    @Nullable public View getIconView() { return iconView; }

    public void setIconView(@Nullable View view) { iconView = view; }

    @Nullable public View getImageView() { return imageView; }

    public void setImageView(@Nullable View view) { imageView = view; }

    @Nullable public View getStoreView() { return storeView; }

    public void setStoreView(@Nullable View view) { storeView = view; }

    @Nullable public View getStarRatingView() { return starRatingView; }

    public void setStarRatingView(@Nullable View view) { starRatingView = view; }

    @Nullable public MediaView getMediaView() { return mediaView; }

    public void setMediaView(@Nullable MediaView view) { mediaView = view; }
}
