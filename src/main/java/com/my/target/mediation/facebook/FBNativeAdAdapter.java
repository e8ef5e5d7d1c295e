/*
 * Adapts an Audience Network NativeAd to the mediation native-ad interface and rearranges the
 * host's view tree so the SDK can track it. load creates the NativeAd and stores the mediation
 * listener; FbListener builds a NativePromoBanner from the loaded ad and reports it. The host then
 * calls getMediaView and registerView, which wraps the container's nativeads_ad_view in a
 * NativeAdLayout with an AdOptionsView overlay and registers it; unregisterView undoes that
 * wrapping. The media view and the container are held only weakly, so the host must keep them
 * alive between these calls.
 */
package com.my.target.mediation.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.api.NativeAdImageApi;
import com.my.target.common.models.ImageData;
import com.my.target.mediation.MediationNativeAdAdapter;
import com.my.target.mediation.MediationNativeAdConfig;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class FBNativeAdAdapter implements MediationNativeAdAdapter {

    private static final String TAG = "FBNativeAdAdapter";

    /**
     * Set by registerView so that unregisterView can restore the container later; being weak, it
     * does not keep the host's views alive.
     */
    @Nullable
    private WeakReference<NativeAdContainer> containerWeakRef;

    /**
     * Assigned in load and not cleared by destroy; both inner listeners skip their callback while
     * it is null.
     */
    @Nullable
    MediationNativeAdListener mediationNativeAdListener;

    @Nullable
    private NativeAd nativeAd;
    /**
     * Filled by getMediaView and read by registerView; if the host has dropped the view, get()
     * returns null and registration is refused.
     */
    @Nullable
    private WeakReference<MediaView> fbMediaViewWeakRef;

    /**
     * Derived from the cache policy in load; false means media is downloaded only when the view is
     * registered.
     */
    private boolean autoLoadMedia;

    /**
     * Moves the ad view out of its current parent into a new NativeAdLayout, replaces all of the
     * container's children with that layout, then adds the choices overlay, giving container >
     * NativeAdLayout > [adView, AdOptionsView]. Any other children of the container are dropped.
     * If no nativeads_ad_view is found the container is left unchanged, and registerView still
     * goes on to register it.
     */
    private static void prepareView(@NonNull NativeAdContainer adContainer, int chosenPosition, @NonNull NativeAd nativeAd) {
        Log.d(TAG, "prepare views before registering");
        NativeAdLayout adLayout = new NativeAdLayout(adContainer.getContext());

        View adView = adContainer.findViewById(com.my.target.R.id.nativeads_ad_view);

        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            parent.removeView(adView);
            adContainer.removeAllViews();
            adLayout.addView(adView);
            adContainer.addView(adLayout);

            AdOptionsView adOptionsView = createAdChoicesView(adLayout, chosenPosition, nativeAd);
            adLayout.addView(adOptionsView);
            return;
        }

        Log.e(TAG, "cannot find view with ID nativeads_ad_view");
    }

    @NonNull
    private static AdOptionsView createAdChoicesView(@NonNull NativeAdLayout adLayout, int chosenPosition, @NonNull NativeAd nativeAd) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Maps the host's chosen corner: 1 is top-start, 2 is bottom-end, 3 is bottom-start; any
        // other value, such as 0 or 7, falls through to top-end.
        switch (chosenPosition) {
            case 1:
                params.gravity = Gravity.TOP | Gravity.START;
                break;
            case 2:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case 3:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            default:
                params.gravity = Gravity.TOP | Gravity.END;
        }

        // The overlay is sized to its content and placed by gravity inside the NativeAdLayout
        // passed in.
        AdOptionsView adOptionsView = new AdOptionsView(adLayout.getContext(), nativeAd, adLayout);
        adOptionsView.setLayoutParams(params);
        return adOptionsView;
    }

    @NonNull
    static NativePromoBanner createPromoBanner(@NonNull NativeAd nativeAd) {
        NativePromoBanner.Builder builder = NativePromoBanner.Builder.createBuilder();

        builder.setHasVideo(nativeAd.getAdCreativeType() == NativeAd.AdCreativeType.VIDEO);
        builder.setDescription(nativeAd.getAdBodyText())
                .setTitle(nativeAd.getAdHeadline())
                .setDomain(nativeAd.getAdvertiserName())
                .setAdvertisingLabel(nativeAd.getAdTranslation());

        if (nativeAd.hasCallToAction()) {
            builder.setCtaText(nativeAd.getAdCallToAction());
        }

        NativeAdBase.Image adIcon = nativeAd.getAdIcon();
        if (adIcon != null) {
            String url = getUrlFromFbImage(adIcon);
            if (url != null) {
                ImageData imageData = ImageData.newImageData(url, adIcon.getWidth(), adIcon.getHeight());
                builder.setIcon(imageData);
            }
        }

        NativeAdBase.Image adCoverImage = nativeAd.getAdCoverImage();
        if (adCoverImage != null) {
            String url = getUrlFromFbImage(adCoverImage);
            if (url != null) {
                ImageData imageData = ImageData.newImageData(url, adCoverImage.getWidth(), adCoverImage.getHeight());
                builder.setImage(imageData);
            }
        }
        return builder.build();
    }

    /**
     * Reads the Image's private field mNativeAdImageApi by reflection and asks that object for its
     * URL. Any exception, such as the field being absent or of another type, is logged and gives
     * null, the same result as a null field value.
     */
    @Nullable
    private static String getUrlFromFbImage(@NonNull NativeAdBase.Image image) {
        try {
            Field imageApi = image.getClass().getDeclaredField("mNativeAdImageApi");
            imageApi.setAccessible(true);
            NativeAdImageApi imageApiInstance = (NativeAdImageApi) imageApi.get(image);

            if (imageApiInstance != null) {
                return imageApiInstance.getUrl();
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get image: ");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses prepareView: takes nativeads_ad_view out of its wrapping layout and makes it the
     * container's only child again. It does nothing when the container already holds just that
     * view, when the view cannot be found, or when its parent is not a ViewGroup, so a second call
     * changes nothing.
     */
    private static void unregisterContainer(@NonNull NativeAdContainer adContainer) {
        boolean isViewRegistered = adContainer.getChildCount() == 1 &&
                adContainer.getChildAt(0).getId() == com.my.target.R.id.nativeads_ad_view;

        if (isViewRegistered) {
            return;
        }

        View adView = adContainer.findViewById(com.my.target.R.id.nativeads_ad_view);
        if (adView == null) {
            return;
        }

        ViewParent parent = adView.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }

        ViewGroup adLayout = (ViewGroup) parent;

        adLayout.removeView(adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * The media view's listener is cleared before it is destroyed, so no more video callbacks
     * reach the mediation listener. The listener field and the container reference are kept.
     */
    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        if (fbMediaViewWeakRef != null) {
            MediaView mediaView = fbMediaViewWeakRef.get();
            if (mediaView != null) {
                mediaView.setListener(null);
                mediaView.destroy();
            }

            fbMediaViewWeakRef.clear();
            fbMediaViewWeakRef = null;
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
    }

    /**
     * Each call creates a new NativeAd with its own FbListener; onAdLoaded ignores callbacks whose
     * ad is not the current nativeAd.
     */
    @Override
    public void load(@NonNull MediationNativeAdConfig adConfig, @NonNull MediationNativeAdListener listener, @NonNull Context context) {
        FBMediationHelper.initialize(adConfig, context);
        final String placementId = adConfig.getPlacementId();

        nativeAd = new NativeAd(context, placementId);
        mediationNativeAdListener = listener;

        NativeAdBase.NativeAdLoadConfigBuilder configBuilder = nativeAd.buildLoadAdConfig();
        configBuilder.withAdListener(new FbListener());

        int policy = adConfig.getCachePolicy();

        // cache policy 3 means media is not preloaded; it is downloaded on registerView instead
        autoLoadMedia = policy != 3;
        // Example: policy 3 gives NONE and autoLoadMedia false; any other value, such as 0, gives
        // ALL, so media is cached during load.
        NativeAdBase.MediaCacheFlag cacheFlag = autoLoadMedia ? NativeAdBase.MediaCacheFlag.ALL : NativeAdBase.MediaCacheFlag.NONE;

        configBuilder.withMediaCacheFlag(cacheFlag);
        String payload = adConfig.getPayload();

        Log.i(TAG, "adapter version: " + BuildConfig.FACEBOOK_ADAPTER_VERSION);
        Log.i(TAG, "Audience SDK version: " + FBMediationHelper.FB_SDK_VERSION);
        Log.d(TAG, "load id " + placementId + " mediaCache " + cacheFlag.name());

        // A non-empty payload makes this a bid-based load; a null or empty payload loads by
        // placement only.
        if (!TextUtils.isEmpty(payload)) {
            Log.d(TAG, "load from BID: " + payload);
            configBuilder.withBid(payload);
        }
        nativeAd.loadAd(configBuilder.build());
    }

    /**
     * Reuses the cached MediaView only when it was built with the same Context object. Otherwise
     * the old view is detached and destroyed, and a new one with FbMediaListener replaces it. Only
     * a weak reference is kept, so the caller must hold the returned view until registerView.
     */
    @Nullable
    @Override
    public View getMediaView(@NonNull Context context) {
        Log.d(TAG, "getMediaView");
        MediaView mediaView = null;
        if (fbMediaViewWeakRef != null) {
            mediaView = fbMediaViewWeakRef.get();
            if (mediaView != null) {
                if( context != mediaView.getContext()) {
                    mediaView.setListener(null);
                    mediaView.destroy();
                }
                else return mediaView;
            }
        }
        mediaView = new MediaView(context);
        mediaView.setListener(new FbMediaListener());
        fbMediaViewWeakRef = new WeakReference<>(mediaView);

        return mediaView;
    }

    /**
     * Needs a NativeAd from load and a live MediaView from getMediaView. The passed view or its
     * direct parent must be a NativeAdContainer; otherwise it logs and returns without
     * registering.
     */
    @Override
    public void registerView(@NonNull View view, @Nullable List<View> clickableViews, int chosenPosition) {
        if (nativeAd == null) {
            Log.e(TAG, "registerView: can't register, no nativead");
            return;
        }

        NativeAdContainer adContainer;

        if (view instanceof NativeAdContainer) {
            adContainer = (NativeAdContainer) view;
        } else if (view.getParent() instanceof NativeAdContainer) {
            adContainer = (NativeAdContainer) view.getParent();
        } else {
            Log.e(TAG, "prepareView: can't find NativeAdContainer, unable to prepare views");
            return;
        }

        containerWeakRef = new WeakReference<>(adContainer);

        Log.d(TAG, "registerView");

        MediaView fbMediaView = fbMediaViewWeakRef != null ? fbMediaViewWeakRef.get() : null;

        if (fbMediaView == null) {
            Log.e(TAG, "unable to register view: MediaView is missing");
            return;
        }

        // Restores the plain container > adView shape left by any earlier registration, so
        // prepareView always starts from the same layout.
        unregisterContainer(adContainer);

        containerWeakRef = new WeakReference<>(adContainer);

        prepareView(adContainer, chosenPosition, nativeAd);

        // A null list and an empty list both take the overload without clickable views.
        if (clickableViews == null || clickableViews.isEmpty()) {
            nativeAd.registerViewForInteraction(adContainer, fbMediaView);
        } else {
            nativeAd.registerViewForInteraction(adContainer, fbMediaView, clickableViews);
        }

        // autoLoadMedia is false only for cache policy 3; media was not cached during load, so it
        // is fetched now that the view is registered.
        if (!autoLoadMedia) {
            Log.d(TAG, "media cache policy was set to false, so download media now");
            nativeAd.downloadMedia();
        }
    }

    /**
     * Stops SDK tracking first, then restores the container's view tree if the weakly held
     * container still exists. Without an earlier registerView, only the nativeAd is touched.
     */
    @Override
    public void unregisterView() {
        Log.d(TAG, "unregisterView");

        if (nativeAd != null) {
            nativeAd.unregisterView();
        }

        if (containerWeakRef == null) {
            return;
        }

        NativeAdContainer adContainer = containerWeakRef.get();
        if (adContainer == null) {
            return;
        }

        unregisterContainer(adContainer);
    }

    @NonNull
    private AdOptionsView createAdChoicesView(@NonNull NativeAdLayout adLayout, int chosenPosition) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (chosenPosition) {
            case 1:
                params.gravity = Gravity.TOP | Gravity.START;
                break;
            case 2:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case 3:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            default:
                params.gravity = Gravity.TOP | Gravity.END;
        }

        AdOptionsView adOptionsView = new AdOptionsView(adLayout.getContext(), nativeAd, adLayout);
        adOptionsView.setLayoutParams(params);
        return adOptionsView;
    }

    /**
     * Forwards only pause, play and completion to the mediation listener; volume and fullscreen
     * events are only logged.
     */
    private class FbMediaListener implements MediaViewListener {
        @Override
        public void onVolumeChange(MediaView mediaView, float v) {
            Log.d(TAG, "onVolumeChange: " + v);
        }

        @Override
        public void onPause(MediaView mediaView) {
            Log.d(TAG, "onPause");
            if (mediationNativeAdListener == null) {
                return;
            }
            mediationNativeAdListener.onVideoPause(FBNativeAdAdapter.this);
        }

        @Override
        public void onPlay(MediaView mediaView) {
            Log.d(TAG, "onPlay");
            if (mediationNativeAdListener == null) {
                return;
            }
            mediationNativeAdListener.onVideoPlay(FBNativeAdAdapter.this);
        }

        @Override
        public void onComplete(MediaView mediaView) {
            Log.d(TAG, "onComplete");
            if (mediationNativeAdListener == null) {
                return;
            }
            mediationNativeAdListener.onVideoComplete(FBNativeAdAdapter.this);
        }

        @Override
        public void onEnterFullscreen(MediaView mediaView) {
            Log.d(TAG, "onEnterFullscreen");
        }

        @Override
        public void onExitFullscreen(MediaView mediaView) {
            Log.d(TAG, "onExitFullscreen");
        }

        @Override
        public void onFullscreenBackground(MediaView mediaView) {
            Log.d(TAG, "onFullscreenBackground");
        }

        @Override
        public void onFullscreenForeground(MediaView mediaView) {
            Log.d(TAG, "onFullscreenForeground");
        }
    }

    /**
     * Maps SDK events: error to onNoAd with an adapter-prefixed message, load to onLoad with a
     * built banner, click to onClick, and impression logging to onShow. onMediaDownloaded only
     * logs.
     */
    private class FbListener implements NativeAdListener {
        @Override
        public void onMediaDownloaded(Ad ad) {
            Log.d(TAG, "onMediaDownloaded");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            String message = "FBNativeAdAdapter error: " + adError.getErrorMessage();
            Log.d(TAG, "onError " + adError.getErrorMessage());
            if (mediationNativeAdListener == null) {
                return;
            }
            mediationNativeAdListener.onNoAd(message, FBNativeAdAdapter.this);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Drops the callback when the ad is no longer current, for example one from an earlier
            // load call or after destroy has set nativeAd to null, and also when no listener is
            // set.
            if (nativeAd == null || nativeAd != ad || mediationNativeAdListener == null) {
                return;
            }

            Log.d(TAG, "onAdLoaded");

            NativePromoBanner promoBanner = createPromoBanner(nativeAd);
            mediationNativeAdListener.onLoad(promoBanner, FBNativeAdAdapter.this);
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d(TAG, "onAdClicked");
            if (mediationNativeAdListener == null) {
                return;
            }
            mediationNativeAdListener.onClick(FBNativeAdAdapter.this);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d(TAG, "onLoggingImpression");
            if (mediationNativeAdListener == null) {
                return;
            }
            mediationNativeAdListener.onShow(FBNativeAdAdapter.this);
        }
    }
}
