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

    /** Builds a banner from another network's ad (the mediation adapters fill it). */
    public static final class Builder {
        private String title;
        private String description;
        private String ctaText;
        private String domain;
        private String advertisingLabel;
        private ImageData icon;
        private ImageData image;
        private boolean video;

        public static Builder createBuilder() { return new Builder(); }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setDescription(String description) { this.description = description; return this; }

        public Builder setCtaText(String ctaText) { this.ctaText = ctaText; return this; }

        public Builder setDomain(String domain) { this.domain = domain; return this; }

        public Builder setAdvertisingLabel(String advertisingLabel) { this.advertisingLabel = advertisingLabel; return this; }

        public Builder setIcon(ImageData icon) { this.icon = icon; return this; }

        public Builder setImage(ImageData image) { this.image = image; return this; }

        public Builder setHasVideo(boolean hasVideo) { this.video = hasVideo; return this; }

        public NativePromoBanner build() {
            return new NativePromoBanner() {
                @Override public String getTitle() { return title; }
                @Override public String getDescription() { return description; }
                @Override public String getCtaText() { return ctaText; }
                @Override public String getDomain() { return domain; }
                @Override public String getDisclaimer() { return advertisingLabel; }
                @Override public ImageData getIcon() { return icon; }
                @Override public ImageData getImage() { return image; }
                @Override public boolean hasVideo() { return video; }
            };
        }
    }
}
