/*
 * Wraps an Audience Network (com.facebook.ads) InterstitialAd behind the mediation interstitial
 * interface. load initializes the SDK through FBMediationHelper, builds a new InterstitialAd for
 * the placement and starts loading it, from a bid payload when one is given. The inner FbListener
 * turns SDK callbacks into calls on the mediation listener, always passing this adapter. show
 * works only after the ad has loaded and while it is still valid; destroy releases the SDK ad and
 * clears the field, so a later show does nothing.
 */
package com.my.target.mediation.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.my.target.mediation.MediationAdConfig;
import com.my.target.mediation.MediationInterstitialAdAdapter;

public class FBInterstitialAdAdapter implements MediationInterstitialAdAdapter {

    private static final String TAG = "FBInterstitialAdAdapter";

    /**
     * Null until load runs and again after destroy; show and destroy both check for null before
     * using it.
     */
    @Nullable
    private InterstitialAd interstitialAd;

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public void load(@NonNull MediationAdConfig adConfig, @NonNull MediationInterstitialAdListener listener, @NonNull Context context) {
        // Runs before the ad object is created, so the test-mode and mixed-audience settings are
        // in place when loading starts.
        FBMediationHelper.initialize(adConfig, context);

        final String placementId = adConfig.getPlacementId();

        Log.i(TAG, "adapter version: " + BuildConfig.FACEBOOK_ADAPTER_VERSION);
        Log.i(TAG, "Audience SDK version: " + FBMediationHelper.FB_SDK_VERSION);
        Log.d(TAG, "load id " + placementId);

        interstitialAd = new InterstitialAd(context, placementId);

        InterstitialAd.InterstitialAdLoadConfigBuilder configBuilder = interstitialAd.buildLoadAdConfig();
        configBuilder.withAdListener(new FbListener(listener));

        // A non-empty payload switches to a bid-based load; a null or empty payload gives a plain
        // placement load.
        String payload = adConfig.getPayload();
        if (!TextUtils.isEmpty(payload)) {
            Log.d(TAG, "load from BID: " + payload);
            configBuilder.withBid(payload);
        }
        interstitialAd.loadAd(configBuilder.build());
    }

    @Override
    public void show(@NonNull Context context) {
        Log.d(TAG, "show");
        // A refused show only logs and returns, and the mediation listener gets no callback for
        // it.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            Log.e(TAG, "can't show: interstitialAd is not loaded");
            return;
        }
        if (interstitialAd.isAdInvalidated()) {
            Log.e(TAG, "can't show: interstitialAd is invalidated");
            return;
        }
        interstitialAd.show();
    }

    @Override
    public void dismiss() {
        // not supported
        Log.e(TAG, "dismiss() method is not supported by FB SDK");
    }

    /**
     * Forwards SDK events to the mediation listener: dismissal to onDismiss, error to onNoAd with
     * an adapter-prefixed message, load to onLoad, click to onClick, and impression logging to
     * onDisplay. onInterstitialDisplayed only logs, so onDisplay follows the impression event, not
     * the display event.
     */
    private class FbListener implements InterstitialAdListener {

        @NonNull
        private final MediationInterstitialAdListener listener;

        FbListener(@NonNull MediationInterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Log.d(TAG, "onInterstitialDisplayed");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.d(TAG, "onInterstitialDismissed");
            listener.onDismiss(FBInterstitialAdAdapter.this);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            String message = "FBInterstitialAdAdapter error: " + adError.getErrorMessage();
            Log.d(TAG, "onError " + adError.getErrorMessage());
            listener.onNoAd(message, FBInterstitialAdAdapter.this);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "onAdLoaded");
            listener.onLoad(FBInterstitialAdAdapter.this);
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d(TAG, "onAdClicked");
            listener.onClick(FBInterstitialAdAdapter.this);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d(TAG, "onLoggingImpression");
            listener.onDisplay(FBInterstitialAdAdapter.this);
        }
    }
}
