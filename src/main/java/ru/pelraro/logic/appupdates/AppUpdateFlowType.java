package ru.pelraro.logic.appupdates;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * How an update is offered: blocking, in the background, or in the background with the user asked
 * to restart once it is downloaded.
 */
public enum AppUpdateFlowType {
    IMMEDIATE,
    FLEXIBLE,
    FLEXIBLE_ACCEPT;

    /**
     * Config names are matched without regard to case; anything else is a background update.
     */
    public static AppUpdateFlowType from(@Nullable String value) {
        if (value != null) {
            for (AppUpdateFlowType type : values()) {
                if (type.name().equals(value.trim().toUpperCase(Locale.ENGLISH))) {
                    return type;
                }
            }
        }
        return FLEXIBLE;
    }
}
