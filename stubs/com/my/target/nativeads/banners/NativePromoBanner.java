// Stand-in for the maker's ad SDK class com.my.target.nativeads.banners.NativePromoBanner, members the app calls only; it never has an ad.
package com.my.target.nativeads.banners;

import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;

import java.util.Collections;
import java.util.List;

public class NativePromoBanner extends NativeBanner {

    @Nullable public ImageData getImage() { return null; }

    public List<NativePromoCard> getCards() { return Collections.emptyList(); }

    public boolean hasVideo() { return false; }
}
