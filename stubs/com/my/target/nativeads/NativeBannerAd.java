// Stand-in for the maker's ad SDK class com.my.target.nativeads.NativeBannerAd, members the app calls only; it never has an ad.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.CustomParams;
import com.my.target.nativeads.banners.NativeBanner;

import java.util.List;

public class NativeBannerAd {

    private final CustomParams customParams = new CustomParams();
    @Nullable private NativeBannerAdListener listener;
    private int adChoicesPlacement;

    public NativeBannerAd(int slotId, @NonNull Context context) {
    }

    @Nullable public NativeBanner getBanner() { return null; }

    @Nullable public String getAdSource() { return null; }

    @Nullable public NativeBannerAdListener getListener() { return listener; }

    public void setListener(@Nullable NativeBannerAdListener listener) { this.listener = listener; }

    public CustomParams getCustomParams() { return customParams; }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public void setAdChoicesPlacement(int adChoicesPlacement) { this.adChoicesPlacement = adChoicesPlacement; }

    /** There is never an ad. */
    public void load() {
        if (listener != null) {
            listener.onNoAd("no ad", this);
        }
    }

    public void handleData(@NonNull String data) {
        load();
    }

    public void registerView(@NonNull View view, @Nullable List<View> clickableViews) {
    }

    public void registerView(@NonNull View view) {
        registerView(view, null);
    }

    public void unregisterView() {
    }

    public interface NativeBannerAdListener {
        void onLoad(@NonNull NativeBanner banner, @NonNull NativeBannerAd ad);

        void onNoAd(@NonNull String reason, @NonNull NativeBannerAd ad);

        void onClick(@NonNull NativeBannerAd ad);

        void onShow(@NonNull NativeBannerAd ad);
    }
}
