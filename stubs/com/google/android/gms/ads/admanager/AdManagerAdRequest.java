// Stand-in for Google Mobile Ads class com.google.android.gms.ads.admanager.AdManagerAdRequest, members the app calls only; it never has an ad.
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {

    private final Map<String, String> customTargeting;

    AdManagerAdRequest(Map<String, String> customTargeting) {
        this.customTargeting = customTargeting;
    }

    @NonNull
    public Map<String, String> getCustomTargeting() { return customTargeting; }

    public static final class Builder extends AdRequest.Builder {
        private final Map<String, String> customTargeting = new HashMap<>();

        @NonNull
        public Builder addCustomTargeting(@NonNull String key, @NonNull String value) {
            customTargeting.put(key, value);
            return this;
        }

        @NonNull
        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(new HashMap<>(customTargeting)); }
    }
}
