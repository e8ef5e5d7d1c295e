/*
 * Makes sure a device identifier is stored in the default shared preferences under udid_pref,
 * creating one when none is there.
 */
package ru.pelraro.setup;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.RandomStringGenerator;

class SetUpUdidParam implements SetUp {
    private static final String UDID_KEY = "udid_pref";
    private static final int UDID_LENGTH = 32;

    @Override
    public void setUp(MailApplication application) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
        String udid = sp.getString(UDID_KEY, "");
        // A missing key yields the empty default, so both an absent and an empty value get a new
        // 32-character alphanumeric string; apply saves it asynchronously.
        if(TextUtils.isEmpty(udid)) {
            udid = RandomStringGenerator.generateRandomAlphanumeric(UDID_LENGTH);
            sp.edit().putString(UDID_KEY, udid).apply();
        }
    }
}
