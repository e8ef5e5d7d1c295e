// Stand-in for the maker's ad SDK (com.my.target): an adapter that loads another network's native ad as a promo banner.
package com.my.target.mediation;

import android.content.Context;
import android.view.View;

import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

public interface MediationNativeAdAdapter {
    void load(MediationNativeAdConfig adConfig, MediationNativeAdListener listener, Context context);

    View getMediaView(Context context);

    void registerView(View view, List<View> clickableViews, int chosenPosition);

    void unregisterView();

    void destroy();

    interface MediationNativeAdListener {
        void onLoad(NativePromoBanner banner, MediationNativeAdAdapter adapter);

        void onNoAd(String reason, MediationNativeAdAdapter adapter);

        void onClick(MediationNativeAdAdapter adapter);

        void onShow(MediationNativeAdAdapter adapter);

        void onVideoPlay(MediationNativeAdAdapter adapter);

        void onVideoPause(MediationNativeAdAdapter adapter);

        void onVideoComplete(MediationNativeAdAdapter adapter);
    }
}
