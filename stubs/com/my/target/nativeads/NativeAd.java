// Stand-in for the maker's ad SDK class com.my.target.nativeads.NativeAd, members the app calls only; it never has an ad.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.CustomParams;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.MediaAdView;

import java.util.List;

public class NativeAd {

    private final CustomParams customParams = new CustomParams();
    @Nullable private NativeAdListener listener;
    private int adChoicesPlacement;

    public NativeAd(int slotId, @NonNull Context context) {
    }

    @Nullable public NativePromoBanner getBanner() { return null; }

    @Nullable public String getAdSource() { return null; }

    @Nullable public NativeAdListener getListener() { return listener; }

    public void setListener(@Nullable NativeAdListener listener) { this.listener = listener; }

    public CustomParams getCustomParams() { return customParams; }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public void setAdChoicesPlacement(int adChoicesPlacement) { this.adChoicesPlacement = adChoicesPlacement; }

    public void setCachePolicy(int cachePolicy) {
    }

    /** There is never an ad. */
    public void load() {
        if (listener != null) {
            listener.onNoAd("no ad", this);
        }
    }

    public void handleData(@NonNull String data) {
        load();
    }

    public void registerView(@NonNull View view, @Nullable List<View> clickableViews, @Nullable MediaAdView mediaAdView) {
    }

    public void unregisterView() {
    }

    public interface NativeAdListener {
        void onLoad(@NonNull NativePromoBanner banner, @NonNull NativeAd ad);

        void onNoAd(@NonNull String reason, @NonNull NativeAd ad);

        void onClick(@NonNull NativeAd ad);

        void onShow(@NonNull NativeAd ad);

        void onVideoPlay(@NonNull NativeAd ad);

        void onVideoPause(@NonNull NativeAd ad);

        void onVideoComplete(@NonNull NativeAd ad);
    }
}
