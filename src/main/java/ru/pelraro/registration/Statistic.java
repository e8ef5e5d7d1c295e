/*
 * Static helpers that store and read two values in a caller-supplied SharedPreferences: the enter
 * type and a registration flag. The setters write through apply(), which updates the in-memory
 * preferences at once and saves to disk in the background.
 */
package ru.pelraro.registration;

import android.content.SharedPreferences;

public class Statistic {
    /**
     * The two enter type values defined here are 2 and 3; the getter returns 0 when nothing was
     * stored.
     */
    public final static int ENTER_TYPE_AUTHORISATION = 2;
    public final static int ENTER_TYPE_AUTHORISATION_MULTIPLE = 3;
    private final static String PREFS_NAME_STAT_REGISTRATION_FLAG = "registration_flag";
    private final static String PREFS_NAME_STAT_ENTER_TYPE = "enter_type";

    public static void setEnterType(SharedPreferences sp, final int enterType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PREFS_NAME_STAT_ENTER_TYPE, enterType);
        editor.apply();
    }

    public static void setRegistrationFlag(SharedPreferences sp, boolean registrationFlag) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PREFS_NAME_STAT_REGISTRATION_FLAG, registrationFlag);
        editor.apply();
    }

    public static int getEnterType(SharedPreferences sp) {
        // Returns 0 when no enter type was ever saved in this preferences file.
        return sp.getInt(PREFS_NAME_STAT_ENTER_TYPE, 0);
    }

    public static boolean getRegistrationFlag(SharedPreferences sp) {
        // Returns false until setRegistrationFlag has stored a value.
        return sp.getBoolean(PREFS_NAME_STAT_REGISTRATION_FLAG, false);
    }
}
