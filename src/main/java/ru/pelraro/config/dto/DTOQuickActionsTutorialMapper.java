/*
 * Turns the quick-actions tutorial DTO into an immutable Configuration.QuickActionsTutorial value.
 * The design name string is resolved to its enum constant, with SMALL_SWIPE_WITH_BACKGROUND used
 * when no constant matches.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.Locale;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOQuickActionsTutorialMapper implements DTOMapper<DTOConfiguration.Config.QuickActionsTutorial,
        Configuration.QuickActionsTutorial> {

    @Override
    public Configuration.QuickActionsTutorial map(DTOConfiguration.Config.QuickActionsTutorial from) {
        Configuration.QuickActionsTutorial.DesignName name;
        try {
            // Upper-casing with Locale.ENGLISH keeps the result independent of the device locale,
            // so "small_swipe_with_background" resolves to SMALL_SWIPE_WITH_BACKGROUND even under
            // a Turkish locale, where "i" would otherwise become a dotted capital. Only
            // IllegalArgumentException from valueOf is handled here.
            name = Configuration.QuickActionsTutorial.DesignName.valueOf(from.getDesignName().toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            // unknown design name, fall back to the default one
            name = Configuration.QuickActionsTutorial.DesignName.SMALL_SWIPE_WITH_BACKGROUND;
        }
        return new QuickActionsTutorialImpl(from.isEnabled(), from.getStartCounter(), name);
    }

    /**
     * Immutable value holder whose equals and hashCode cover all three fields, so two instances
     * built from identical DTOs compare equal.
     */
    private static class QuickActionsTutorialImpl implements Configuration.QuickActionsTutorial {
        private final boolean mIsEnabled;
        private final int mStartCounter;
        @NonNull
        private final DesignName mName;

        QuickActionsTutorialImpl(boolean isEnabled, int startCounter, @NonNull DesignName name) {
            this.mIsEnabled = isEnabled;
            mStartCounter = startCounter;
            mName = name;
        }

        @Override
        public boolean isEnabled() {
            return mIsEnabled;
        }

        @Override
        public int getStartCounter() {
            return mStartCounter;
        }

        @NonNull
        @Override
        public DesignName getDesignName() {
            return mName;
        }

        @Override
        public String toString() {
            return "QuickActionsTutorialImpl{" +
                    "mIsEnabled=" + mIsEnabled +
                    ", mStartCounter=" + mStartCounter +
                    ", mName=" + mName +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            QuickActionsTutorialImpl that = (QuickActionsTutorialImpl) o;

            if (mIsEnabled != that.mIsEnabled) return false;
            if (mStartCounter != that.mStartCounter) return false;
            return mName == that.mName;
        }

        @Override
        public int hashCode() {
            // Example: enabled with counter 3 gives 1, then 31*1+3=34, then 34*31 plus the enum's
            // hash.
            int result = (mIsEnabled ? 1 : 0);
            result = 31 * result + mStartCounter;
            result = 31 * result + mName.hashCode();
            return result;
        }
    }
}
