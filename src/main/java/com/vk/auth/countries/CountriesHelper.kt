package com.vk.auth.countries

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.vk.auth.enterphone.choosecountry.Country
import java.util.Locale

/**
 * The countries a phone can be entered for: every region with a calling code, named in the
 * device's language and sorted by name; the id is the calling code.
 */
object CountriesHelper {

    private const val DEFAULT_ISO = "RU"

    fun loadCountries(context: Context): List<Country> {
        val util = PhoneNumberUtil.getInstance()
        val locale = Locale.getDefault()
        return util.supportedRegions
            .map { iso -> country(util, iso, locale) }
            .sortedBy { it.name }
    }

    /** The country of the SIM (or the network), else of the device's locale, else the default. */
    fun predictCountryBySim(context: Context): Country {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = listOfNotNull(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .map { it.uppercase(Locale.US) }
            .firstOrNull { it.length == 2 && PhoneNumberUtil.getInstance().getCountryCodeForRegion(it) != 0 }
            ?: DEFAULT_ISO
        return country(PhoneNumberUtil.getInstance(), iso, Locale.getDefault())
    }

    /** The allowed age range for signing up; no country has its own, so the defaults apply. */
    fun getMinMaxAge(context: Context, country: Country?, defaultMinAge: Int, defaultMaxAge: Int): Pair<Int, Int> =
        defaultMinAge to defaultMaxAge

    private fun country(util: PhoneNumberUtil, iso: String, locale: Locale): Country {
        val code = util.getCountryCodeForRegion(iso)
        return Country(code, "+$code", iso, Locale("", iso).getDisplayCountry(locale))
    }
}
