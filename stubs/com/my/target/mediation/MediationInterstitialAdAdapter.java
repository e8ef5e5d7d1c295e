// Stand-in for the maker's ad SDK (com.my.target): an adapter that loads and shows another network's interstitial.
package com.my.target.mediation;

import android.content.Context;

public interface MediationInterstitialAdAdapter {
    void load(MediationAdConfig adConfig, MediationInterstitialAdListener listener, Context context);

    void show(Context context);

    void dismiss();

    void destroy();

    interface MediationInterstitialAdListener {
        void onLoad(MediationInterstitialAdAdapter adapter);

        void onNoAd(String reason, MediationInterstitialAdAdapter adapter);

        void onClick(MediationInterstitialAdAdapter adapter);

        void onDisplay(MediationInterstitialAdAdapter adapter);

        void onDismiss(MediationInterstitialAdAdapter adapter);
    }
}
