/*
 * Decides whether the promo described by the app configuration should still be shown, and
 * remembers promos the user has already seen. Each public method re-reads the highlight info from
 * the configuration, then checks its key against a set of seen keys. That set is loaded once from
 * default shared preferences and then cached. An empty key never counts as showable. Keys are
 * recorded by acknowledgeHighlight for highlights without a feature, or by markFeatureAsPromoted
 * for features returned by getPromoFeature.
 */
package ru.pelraro.logic.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;

public class MailAppPromoManager implements PromoManager {

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Lazily filled cache of seen keys; after the first read, additions go through this set and
     * preferences are only written, never re-read.
     */
    private Set<String> promotedFeatures;

    public MailAppPromoManager(@NonNull Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Copies the stored set into a new HashSet because a set returned by SharedPreferences must
     * not be modified; an absent entry yields an empty set.
     */
    private Set<String> getPromotedFeatures() {
        if (promotedFeatures == null) {
            promotedFeatures = new HashSet<>(preferences.getStringSet("promoted_features", Collections.<String>emptySet()));
        }
        return promotedFeatures;
    }

    private void addPromotedFeature(String feature) {
        Set<String> set = getPromotedFeatures();
        set.add(feature);
        // Writes the whole cached set back under the same key; apply persists asynchronously, so
        // later checks in this object rely on the in-memory set.
        preferences.edit().putStringSet("promoted_features", set).apply();
    }

    @Override
    public void acknowledgeHighlight() {
        final Configuration.PromoHighlightInfo promoHighlightInfo = getHighlightInfo();
        if (promoHighlightInfo.isHighlightEnabled()
                && promoHighlightInfo.isHighlightActive()
                && !TextUtils.isEmpty(promoHighlightInfo.getKey())
                && promoHighlightInfo.getFeature() == null) {
            addPromotedFeature(promoHighlightInfo.getKey());
        }
    }

    @Override
    public boolean isPromoFeatureVisible() {
        final Configuration.PromoHighlightInfo promoHighlightInfo = getHighlightInfo();
        return isNotPromoted(promoHighlightInfo.getKey()) && promoHighlightInfo.isPromoFeatureEnabled();
    }

    @Override
    public boolean isHighlightActive() {
        final Configuration.PromoHighlightInfo promoHighlightInfo = getHighlightInfo();
        return isNotPromoted(promoHighlightInfo.getKey()) && promoHighlightInfo.isHighlightActive();
    }

    @Nullable
    @Override
    public PromoFeature getPromoFeature() {
        final Configuration.PromoHighlightInfo promoHighlightInfo = getHighlightInfo();
        if (!TextUtils.isEmpty(promoHighlightInfo.getKey())
                && promoHighlightInfo.getFeature() != null
                && isNotPromoted(promoHighlightInfo.getKey())) {
            return new PromoFeature(
                    promoHighlightInfo.getFeature().getTitle(),
                    promoHighlightInfo.getFeature().getDescription(),
                    promoHighlightInfo.getKey()
            );
        }
        return null;
    }

    private Configuration.PromoHighlightInfo getHighlightInfo() {
        return ConfigurationRepository
                .from(context)
                .getConfiguration()
                .getPromoHighlightInfo();
    }

    /**
     * A null or empty key yields false, so every visibility check reports nothing to show.
     */
    private boolean isNotPromoted(String key) {
        return !TextUtils.isEmpty(key) && !getPromotedFeatures().contains(key);
    }

    @Override
    public void markFeatureAsPromoted(@Nullable PromoFeature feature) {
        if (feature != null) {
            addPromotedFeature(feature.getKey());
        }
    }
}
