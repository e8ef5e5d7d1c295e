// Stand-in for the maker's ad SDK class com.my.target.nativeads.banners.NativePromoCard, members the app calls only; it never has an ad.
package com.my.target.nativeads.banners;

import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;

public class NativePromoCard {

    // The app rewrites these two by reflection under these names.
    @Nullable private String title;
    @Nullable private String description;

    @Nullable public String getTitle() { return title; }

    @Nullable public String getDescription() { return description; }

    @Nullable public String getCtaText() { return null; }

    @Nullable public ImageData getImage() { return null; }
}
