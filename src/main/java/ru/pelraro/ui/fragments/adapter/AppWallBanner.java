package ru.pelraro.ui.fragments.adapter;

import com.my.target.nativeads.banners.NativeAppwallBanner;

/**
 * An app-wall banner of a cross-promo section, with the id of the section it belongs to.
 */
public class AppWallBanner {

    public final NativeAppwallBanner rawBanner;
    private final int sectionId;

    public AppWallBanner(NativeAppwallBanner rawBanner, int sectionId) {
        this.rawBanner = rawBanner;
        this.sectionId = sectionId;
    }

    public NativeAppwallBanner getBanner() {
        return rawBanner;
    }

    public NativeAppwallBanner getAppwallBanner() {
        return rawBanner;
    }

    public int getSectionId() {
        return sectionId;
    }

    /**
     * The ad slot of the section.
     */
    public int getSlotId() {
        return sectionId;
    }
}
