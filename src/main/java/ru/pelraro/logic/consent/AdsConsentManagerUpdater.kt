/*
 * Pushes the user's consent decision into the AppsFlyer and MyTarget SDKs. Each setter takes an
 * explicit Boolean, or reads the stored value from ConsentManager when given null. updateConsents
 * applies one value to both SDKs, while updateAllConsents re-reads the stored value and applies it
 * to AppsFlyer alone.
 */
package ru.pelraro.logic.consent

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.my.target.common.MyTargetPrivacy
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AdsConsentManagerUpdater")
object AdsConsentManagerUpdater {

    private val log = Log.getLog(this::class.java)

    @JvmStatic
    @JvmOverloads
    fun setAppsFlyerConsent(context: Context, hasPurposeConsent: Boolean? = null) {

        // A null argument means "use stored state"; for example, updateAllConsents passes none, so
        // isConsentGranted() decides.
        val consent = hasPurposeConsent ?: getConsentManager(context).isConsentGranted()

        log.i("Update AppsFlyer consents with value $consent")

        // Refusal disables advertising identifiers, anonymizes the user and replaces the sharing
        // filter; granting makes only the setSharingFilterForAllPartners call.
        if (!consent) {
            AppsFlyerLib.getInstance().setDisableAdvertisingIdentifiers(true)
            AppsFlyerLib.getInstance().anonymizeUser(true)
            AppsFlyerLib.getInstance().setSharingFilter("")
        } else {
            AppsFlyerLib.getInstance().setSharingFilterForAllPartners()
        }
    }

    fun applyConsentMap(consentMap: Map<String, String?>) {
        // The consent map is currently not applied to any SDK
    }

    private fun getConsentManager(context: Context): ConsentManager {
        return ConsentManager.getInstance(context)
    }

    @JvmStatic
    @JvmOverloads
    fun updateAllConsents(context: Context) {
        setAppsFlyerConsent(context)
    }

    /**
     * The same value goes to both SDKs, so neither one reads ConsentManager on this path.
     */
    fun updateConsents(context: Context, hasPurposeConsent: Boolean) {
        setAppsFlyerConsent(context, hasPurposeConsent)
        setMyTargetConsent(context, hasPurposeConsent)
    }

    fun setMyTargetConsent(context: Context, hasPurposeConsent: Boolean? = null) {
        val consent = hasPurposeConsent ?: getConsentManager(context).isConsentGranted()

        log.i("Update MyTarget consents with value $consent")

        // One Boolean drives the general, CCPA and IAB consent flags alike.
        MyTargetPrivacy.setUserConsent(consent)
        MyTargetPrivacy.setCcpaUserConsent(consent)
        MyTargetPrivacy.setIabUserConsent(consent)
    }
}
