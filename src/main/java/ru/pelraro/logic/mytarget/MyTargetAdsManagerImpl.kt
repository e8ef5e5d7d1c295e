/*
 * Builds one native app-wall ad per configured app-wall section, keyed by slot id, and hands these
 * to the data manager to load. Every public load path first rereads the section list from the
 * configuration and rebuilds the wrappers before loading. Show and click events go to the ad
 * stored for the given slot.
 */
package ru.pelraro.logic.mytarget

import android.content.Context

import com.my.target.common.MyTargetManager
import com.my.target.nativeads.NativeAppwallAd
import com.my.target.nativeads.banners.NativeAppwallBanner

import ru.pelraro.auth.Authenticator
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.error_resolver.interceptor.CommandFutureResult
import ru.pelraro.logic.consent.AdsConsentManagerUpdater
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.adapter.MyTargetSection
import ru.pelraro.util.DebugUtils
import ru.pelraro.util.analytics.Distributors
import ru.pelraro.utils.Locator

class MyTargetAdsManagerImpl(context: Context) : MyTargetAdsManager {
    companion object {
        /**
         * Cache period given to every ad at creation and set again on each ad after a refresh
         * completes.
         */
        private const val CACHE_PERIOD_MEM = 3_600_000L
        private const val INSTALL_COMPANY_ID_PARAM = "install_compaign_id"

        @JvmStatic
        fun getInstance(context: Context): MyTargetAdsManager =
                Locator.from(context.applicationContext).locate(MyTargetAdsManager::class.java)
    }

    private val applicationContext = context.applicationContext
    private val dataManager = CommonDataManager.from(context)

    /**
     * Maps slot id to its wrapper; entries are replaced on each rebuild but never removed, so
     * slots dropped from the configuration keep their last wrapper.
     */
    private val appwallWrappers = mutableMapOf<Int, AppwallAdWrapper>()

    init {
        AdsConsentManagerUpdater.setMyTargetConsent(context)
        MyTargetManager.setDebugMode(DebugUtils.isReleaseBuild())
    }

    private fun createAd(sectionId: Int, cachePeriod: Long): NativeAppwallAd {
        return NativeAppwallAd(sectionId, applicationContext).apply {
            // Targeting parameters: all account emails, the active login only when non-empty, and
            // the install campaign id only when non-blank.
            customParams.apply {
                setEmails(getAccountEmails())
                val uid = dataManager.getActiveLogin()
                if (!uid.isNullOrEmpty()) {
                    customUserId = uid
                }
                val installCampaignId = readCampaignId()
                if (!installCampaignId.isNullOrBlank()) {
                    setCustomParam(INSTALL_COMPANY_ID_PARAM, installCampaignId)
                }
            }
            setCachePeriod(cachePeriod)
        }
    }

    /**
     * A later section with a duplicate slot id overwrites an earlier one, and each call creates
     * fresh ad objects.
     */
    private fun createWrappers(appWallSections: List<Configuration.AppWallSection>) {
        appWallSections.forEach { section ->
            appwallWrappers[section.getSlotId()] = AppwallAdWrapper(section, createAd(section.getSlotId(), CACHE_PERIOD_MEM))
        }
    }

    private fun NativeAppwallAd.getAccountEmails() =
        Authenticator.getAccountManager(applicationContext).accounts.map { it.name }.toTypedArray()

    private val appWallSections: List<Configuration.AppWallSection>
        get() = ConfigurationRepository.from(applicationContext).configuration.appWallSections

    override fun refreshAds() {
        val appWallSections = appWallSections
        createWrappers(appWallSections)

        // Once loading completes, the cache period is reset on every wrapper in the map at that
        // moment, whatever the result.
        loadAds(object : MyTargetAdsManager.LoadAdsListener {
            override fun onCompleted(sections: List<MyTargetSection>?) {
                appwallWrappers.values.forEach {
                    it.ad.setCachePeriod(CACHE_PERIOD_MEM)
                }
            }
        })
    }

    override fun loadSlotSections(appWallSection: Int): CommandFutureResult<List<MyTargetSection>> {
        val appWallSections = appWallSections
        createWrappers(appWallSections)
        // The list holds a single entry, which is null when no configured section has this slot
        // id.
        val wrappers = mutableListOf<AppwallAdWrapper?>()
        wrappers.add(appwallWrappers[appWallSection])
        return dataManager.loadMyTargetSections(wrappers)
    }

    override fun loadAds(listener: MyTargetAdsManager.LoadAdsListener) {
        val appWallSections = appWallSections
        createWrappers(appWallSections)
        // A copy of the wrapper values is passed, so later rebuilds of the map do not change the
        // list being loaded.
        dataManager.loadAppwallAds(ArrayList(appwallWrappers.values)) { call -> dispatchCall(listener, call) }
    }

    private fun dispatchCall(listener: MyTargetAdsManager.LoadAdsListener, call: DataManager.Call<MyTargetAdsManager.LoadAdsListener>?) {
        // A null call is dropped, and the listener is not notified in that case.
        if(call != null) {
            call.call(listener)
        }
    }

    override fun onBannerShown(appWallSection: Int, nativeAd: NativeAppwallBanner) {
        // Does nothing when no wrapper exists for the slot.
        appwallWrappers[appWallSection]?.ad?.handleBannerShow(nativeAd)
    }

    override fun onBannerClicked(appWallSection: Int, nativeAd: NativeAppwallBanner) {
        appwallWrappers[appWallSection]?.ad?.handleBannerClick(nativeAd)
    }

    private fun readCampaignId(): String? {
        return Distributors.getCampaignId()
    }
}
