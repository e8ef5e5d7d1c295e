/*
 * Contract for querying and acknowledging in-app promos, plus PromoFeature, an immutable holder of
 * a promo's title, description and the key used to remember it as seen.
 */
package ru.pelraro.logic.promo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PromoManager {

    void acknowledgeHighlight();

    boolean isPromoFeatureVisible();

    boolean isHighlightActive();

    @Nullable
    PromoFeature getPromoFeature();

    void markFeatureAsPromoted(@Nullable PromoFeature feature);

    /**
     * In MailAppPromoManager the key is the configuration key, and markFeatureAsPromoted stores it
     * so the promo stops showing.
     */
    final class PromoFeature {

        private final String title;
        private final String description;
        private final String key;

        public PromoFeature(@NonNull String title, @NonNull String description, @NonNull String key) {
            this.title = title;
            this.description = description;
            this.key = key;
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public String getKey() {
            return key;
        }

        @NonNull
        public String getDescription() {
            return description;
        }
    }
}
