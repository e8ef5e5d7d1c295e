// Stand-in for the maker's ad SDK class com.my.target.nativeads.NativeAppwallAd, members the app calls only; it never has an ad.
package com.my.target.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.CustomParams;
import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.List;

public class NativeAppwallAd {

    private final CustomParams customParams = new CustomParams();
    @Nullable private AppwallAdListener listener;

    public NativeAppwallAd(int slotId, @NonNull Context context) {
    }

    public CustomParams getCustomParams() { return customParams; }

    public void setCachePeriod(long cachePeriod) {
    }

    public void setListener(@Nullable AppwallAdListener listener) { this.listener = listener; }

    /** There is never an ad. */
    public void load() {
        if (listener != null) {
            listener.onNoAd("no ad", this);
        }
    }

    public List<NativeAppwallBanner> getBanners() { return new ArrayList<>(); }

    public void handleBannerShow(@NonNull NativeAppwallBanner banner) {
    }

    public void handleBannerClick(@NonNull NativeAppwallBanner banner) {
    }

    public interface AppwallAdListener {
        void onLoad(@NonNull NativeAppwallAd ad);

        void onNoAd(@NonNull String reason, @NonNull NativeAppwallAd ad);

        void onClick(@NonNull NativeAppwallBanner banner, @NonNull NativeAppwallAd ad);

        void onDisplay(@NonNull NativeAppwallAd ad);

        void onDismiss(@NonNull NativeAppwallAd ad);
    }
}
