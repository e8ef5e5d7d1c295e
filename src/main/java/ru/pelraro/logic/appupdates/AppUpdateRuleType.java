package ru.pelraro.logic.appupdates;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * What a rule's min..max range is compared with: the update's priority set in the store, or the
 * days since the update became available.
 */
public enum AppUpdateRuleType {
    PRIORITY,
    STALENESS;

    /**
     * An unknown name gives null; such a rule never matches.
     */
    @Nullable
    public static AppUpdateRuleType from(@Nullable String value) {
        if (value != null) {
            for (AppUpdateRuleType type : values()) {
                if (type.name().equals(value.trim().toUpperCase(Locale.ENGLISH))) {
                    return type;
                }
            }
        }
        return null;
    }
}
