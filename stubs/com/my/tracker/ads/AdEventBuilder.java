// Stand-in for the maker's tracking SDK ad event builder (com.my.tracker.ads.AdEventBuilder).
package com.my.tracker.ads;

public final class AdEventBuilder {
    private AdEventBuilder() {
    }

    public static AdEventBuilder newImpressionBuilder(int network) {
        return new AdEventBuilder();
    }

    public static AdEventBuilder newClickBuilder(int network) {
        return new AdEventBuilder();
    }

    public static AdEventBuilder newRevenueBuilder(int network, double revenue, String currency) {
        return new AdEventBuilder();
    }

    public AdEventBuilder withAdFormat(String format) {
        return this;
    }

    public AdEventBuilder withSource(String source) {
        return this;
    }

    public AdEventBuilder withPlacementId(String placementId) {
        return this;
    }

    public AdEvent build() {
        return new AdEvent();
    }
}
