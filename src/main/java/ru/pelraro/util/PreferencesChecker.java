/*
 * Decides whether an upgrade is due from the stored app_version preference. A missing value reads
 * as 0, and 0 or anything under 42039 returns true: 42038 gives true, 42039 gives false.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesChecker implements ApplicationUpgradeChecker {

    @Override
    public boolean isUpgradeNeeded(Context context) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        long oldVersion = settings.getLong("app_version", 0);
        return oldVersion == 0 || oldVersion < 42039;
    }
}
