// Stand-in for the maker's ad SDK class com.my.target.nativeads.banners.NativeBanner, members the app calls only; it never has an ad.
package com.my.target.nativeads.banners;

import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;

public class NativeBanner {

    @Nullable public String getTitle() { return null; }

    @Nullable public String getDescription() { return null; }

    @Nullable public String getCtaText() { return null; }

    @Nullable public String getAgeRestrictions() { return null; }

    @Nullable public String getDomain() { return null; }

    @Nullable public String getDisclaimer() { return null; }

    @Nullable public ImageData getIcon() { return null; }

    @Nullable public String getAdvertisingLabel() { return null; }

    @Nullable public String getNavigationType() { return null; }

    public float getRating() { return 0f; }

    public int getVotes() { return 0; }
}
