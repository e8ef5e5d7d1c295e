/*
 * Decides whether a mail message's taxi plate shows its taxi button, and what a tap on it opens.
 * onRefresh shows the address and, when some configured taxi app serves the message locale, asks
 * the interactor to resolve app states. The appStateChannel result is kept in lastResult and may
 * bind the button, while the installedChannel result that follows a tap picks an installed app
 * first and a market app second. Message content, meta and id are read fresh from the content
 * provider on every access. The tap handler takes its target from lastResult, so an app-state
 * result must arrive before a tap.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

import androidx.annotation.VisibleForTesting
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.MetaTaxi
import ru.pelraro.logic.plates.taxi.AppAccessibility
import ru.pelraro.logic.plates.taxi.Result
import ru.pelraro.march.channel.invoke
import ru.pelraro.ui.fragments.mailbox.MailMessageContentProvider
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "TaxiPresenterImpl", logLevel = Level.D)
class TaxiPresenterImpl(
        private val view: TaxiPresenter.TaxiView,
        private val configurationRepository: ConfigurationRepository,
        private val contentProvider: MailMessageContentProvider,
        private val analytics: TaxiAnalyticDelegate,
        interactorFactory: InteractorFactory
) : TaxiPresenter {

    /**
     * Holds the latest app-state result: only onResultUpdated sets it, and handleResult reads its
     * target from here.
     */
    private var lastResult: Result? = null
    private val interactor = interactorFactory.taxiInteractor

    init {
        // Both subscriptions are made once, at construction: one channel feeds the display path
        // and the other the tap path.
        interactor.appStateChannel { onResultUpdated(it) }
        interactor.installedChannel { handleResult(it) }
    }

    private val plateConfigs = configurationRepository.configuration.taxiPlates

    /**
     * The content is asserted non-null, so this property and every property derived from it throw
     * if the provider has no content yet.
     */
    private val messageContent: MailMessageContent
        get() = contentProvider.mailMessageContent!!

    private val meta: MetaTaxi
        get() = messageContent.taxiMeta

    private val messageId: String
        get() = messageContent.id

    private fun requestTaxi() {
        interactor.resolveTaxiAppState(messageId, meta, getPackageFlags())
    }

    private val locale
        get() = meta.locale

    /**
     * Throws NoSuchElementException if a package named in a result has no matching plate config.
     */
    private fun getPlateConfig(packageName: String) = plateConfigs.first { it.appPackageName == packageName }

    /**
     * Maps each configured package, in config order, to whether its market URL template is
     * non-empty; for example, config A with a template and config B with an empty one give
     * {A=true, B=false}.
     */
    private fun getPackageFlags() = plateConfigs.associateTo(LinkedHashMap<String, Boolean>()) { it.appPackageName to it.templateUrlOpenPlayMarket.isNotEmpty() }

    /**
     * Takes the first installed app, in the result map's iteration order, whose config lists the
     * message locale among its active cities, or null if there is none.
     */
    private fun getInstalledPackage(result: Result) =
            result.appsAccessibility.asSequence().find { (it.value == AppAccessibility.APP_INSTALLED) && locale in getPlateConfig(it.key).activeCities }?.key

    /**
     * Uses the same locale filter as getInstalledPackage, but only for apps marked to be reached
     * through the market.
     */
    private fun getMarketPackage(result: Result) =
            result.appsAccessibility.asSequence().find { (it.value == AppAccessibility.GO_TO_MARKET) && locale in getPlateConfig(it.key).activeCities }?.key


    private fun maybeShowPlate() {
        // Nothing is shown until a result exists and its hasTo() returns true.
        val result = lastResult?.takeIf { it.hasTo() } ?: return

        when {
            // Both branches bind the same button, with an installed app checked first; if neither
            // kind of app fits, the view is left unchanged.
            getInstalledPackage(result) != null -> {
                analytics.trackButtonShown()
                view.bindOpenTaxiButton()
            }
            getMarketPackage(result) != null    -> {
                analytics.trackButtonShown()
                view.bindOpenTaxiButton()
            }
        }
    }

    /**
     * True when at least one plate config lists the locale; otherwise onRefresh shows only the
     * address and requests no app state.
     */
    private fun isLocaleSupported() = plateConfigs.any { locale in it.activeCities }

    //region view -> presenter
    override fun onRefresh() {
        view.showAddressView(meta.readableAddress)
        if (isLocaleSupported()) {
            requestTaxi()
        }
        // Counted on every refresh, whether or not the locale is supported.
        analytics.trackPlateShown()
    }

    override fun onTaxiClicked() {
        // Installation is checked again at tap time, and the answer comes back through
        // installedChannel into handleResult.
        interactor.checkStillInstalledEvent(messageId, meta, getPackageFlags())
    }

    override fun onMapClicked() {
        analytics.trackMapOpened()
        view.openMap(meta)
    }
    //endregion

    //region interactor -> presenter
    @VisibleForTesting
    protected fun onResultUpdated(result: Result) {
        lastResult = result
        maybeShowPlate()
    }

    @VisibleForTesting
    protected fun handleResult(result: Result) {
        val installedPackage = getInstalledPackage(result)
        when {
            installedPackage != null -> {
                analytics.trackTaxiRequested()
                // The destination comes from the last app-state result, not from the result passed
                // in here.
                view.openTaxiApp(lastResult?.to!!, meta, getPlateConfig(installedPackage))
            }
            else                     -> {
                // the market package is only looked up when no installed app fits
                val marketPackage = getMarketPackage(result)
                if (marketPackage != null) {
                    analytics.trackMarketOpened()
                    view.openAppOrMarket(lastResult?.to!!, meta, getPlateConfig(marketPackage))
                }
            }
        }
    }
    //endregion

    override fun isAvailable(): Boolean {
        // Reads the content null-safely, unlike the other properties, so this can be called before
        // any content exists.
        val isMetaPresented = contentProvider.mailMessageContent?.taxiMeta != null
        return isMetaPresented && configurationRepository.configuration.isTaxiEnabled
    }
}
