/*
 * Copies the DTO's offline-bonus settings into a value object. The object exposes the flags and
 * URLs, and its equality and hashing cover every copied field.
 */
package ru.pelraro.config.dto;

import java.util.Objects;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOBonusOfflineMapper implements DTOMapper<DTOConfiguration.Config.BonusOffline, Configuration.BonusOfflineSettings> {

    @Override
    public Configuration.BonusOfflineSettings map(DTOConfiguration.Config.BonusOffline input) {
        return new BonusOfflineSettingsImpl(input);
    }

    /**
     * The seven values are read from the DTO once in the constructor. No setters are shown, so the
     * object stays as it was built.
     */
    public static class BonusOfflineSettingsImpl implements Configuration.BonusOfflineSettings {

        private boolean enabled;
        /**
         * Stored and used in equals, hashCode and toString, but no getter for it appears here.
         */
        private int syncPeriodInDays;
        private String termsOfAgreementUrl;
        private String feedbackUrl;
        private boolean promoInToolbarEnabled;
        private boolean promoButtonNewEnabled;
        private boolean promoStarInSidebarEnabled;

        BonusOfflineSettingsImpl(DTOConfiguration.Config.BonusOffline input) {
            enabled = input.isEnabled();
            syncPeriodInDays = input.getSyncPeriodInDays();
            termsOfAgreementUrl = input.getTermsOfAgreementUrl();
            feedbackUrl = input.getFeedbackUrl();
            promoInToolbarEnabled = input.isPromoInToolbarEnabled();
            promoButtonNewEnabled = input.isPromoButtonNewEnabled();
            promoStarInSidebarEnabled = input.isPromoStarInSidebarEnabled();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BonusOfflineSettingsImpl that = (BonusOfflineSettingsImpl) o;
            // The five primitive fields are compared with ==, and the two URLs with
            // Objects.equals, so null URLs compare equal to each other.
            return enabled == that.enabled &&
                    syncPeriodInDays == that.syncPeriodInDays &&
                    promoInToolbarEnabled == that.promoInToolbarEnabled &&
                    promoButtonNewEnabled == that.promoButtonNewEnabled &&
                    promoStarInSidebarEnabled == that.promoStarInSidebarEnabled &&
                    Objects.equals(termsOfAgreementUrl, that.termsOfAgreementUrl) &&
                    Objects.equals(feedbackUrl, that.feedbackUrl);
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, keeping equal objects at equal
            // hash codes.
            return Objects.hash(enabled, syncPeriodInDays, termsOfAgreementUrl, feedbackUrl,
                    promoInToolbarEnabled, promoButtonNewEnabled, promoStarInSidebarEnabled);
        }

        @Override
        public boolean isPromoInToolbarEnabled() {
            return promoInToolbarEnabled;
        }

        @Override
        public boolean isPromoStarInSidebarEnabled() {
            return promoStarInSidebarEnabled;
        }

        @Override
        public boolean isPromoButtonNewEnabled() {
            return promoButtonNewEnabled;
        }

        @Override
        public String getTermsOfAgreementUrl() {
            return termsOfAgreementUrl;
        }

        @Override
        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public String toString() {
            // The labels use m-prefixed names that differ from the field names. Search logs by
            // these labels.
            return "BonusOfflineSettingsImpl{" +
                    "mIsEnabled=" + enabled +
                    ", mSyncPeriodInDays=" + syncPeriodInDays +
                    ", mTermsOfAgreementUrl='" + termsOfAgreementUrl + '\'' +
                    ", mFeedbackUrl='" + feedbackUrl + '\'' +
                    ", mIsPromoInToolbarEnabled=" + promoInToolbarEnabled +
                    ", mIsPromoButtonNewEnabled=" + promoButtonNewEnabled +
                    ", mIsPromoStarInSidebarEnabled=" + promoStarInSidebarEnabled +
                    '}';
        }
    }
}
