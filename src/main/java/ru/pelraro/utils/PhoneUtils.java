/*
 * Converts phone numbers between a stored form, a plus followed by digits, and an international
 * display form made by libphonenumber. Display formatting keeps only the digits and a leading
 * plus. It then parses them against the country of the device locale, and if parsing fails the
 * caller's original text is returned.
 */
package ru.pelraro.utils;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "PhoneUtils", logLevel = Level.D)
public class PhoneUtils {

    private static final Log log = Log.getLog(PhoneUtils.class);

    @Nullable
    private static String formatInternational(String phone) {
        String result = null;
        // The country of the default locale is the region assumed for numbers without a leading
        // plus, so the same local number can format differently on devices set to other countries.
        String regionCode = Locale.getDefault().getCountry();
        log.d("Country: " + regionCode);
        final String regionCode2 = regionCode;

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            result = phoneUtil.format(phoneUtil.parse(phone, regionCode2),
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            log.e("Wrong phone number: " + phone, e);
        }
        return result;
    }

    public static String addPlusPrefix(String phone) {
        if (phone == null) {
            return null;
        }
        if (phone.startsWith("+")) {
            return phone;
        }
        return "+" + phone;
    }

    public static String digitsOnly(String phone) {
        if (phone == null) {
            return null;
        }
        return phone.replaceAll("[^0-9]", "");
    }

    /**
     * The number as an account keeps it: its digits after a +. Null stays null.
     */
    public static String toStoredFormat(String phone) {
        // Non-digits are removed first and then the plus is added, e.g. "8 (912) 345-67-89" gives
        // "+89123456789".
        return addPlusPrefix(digitsOnly(phone));
    }

    /**
     * The number as screens show it, formatted internationally. Null stays null.
     */
    public static String toDisplayFormat(String phone) {
        return phone == null ? null : normalizePhone(phone);
    }

    public static String normalizePhone(String phone) {
        String cleared = phone.replaceAll("[^0-9]", "");
        // A plus is kept only when it is the very first character, e.g. "+7 912" becomes "+7912",
        // while " +7 912" loses the plus.
        cleared = (phone.indexOf('+') == 0 ? "+" : "") + cleared;
        String international = formatInternational(cleared);
        // On a parse failure the input comes back unmodified, not the cleaned digits.
        return international != null ? international : phone;
    }

}
