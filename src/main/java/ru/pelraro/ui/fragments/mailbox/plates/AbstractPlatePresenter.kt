/*
 * Backs a payment plate shown in a mail or thread view: it holds the message's payment meta,
 * chooses whether the plate offers a Google Pay button or an ordinary pay button, and sends plate
 * clicks to maps, photos, receipts, a payment screen or Google Pay. setActualShowing must run
 * first, since it copies the meta from infoProvider into paymentsMeta and registers this presenter
 * with googlePayHelper. Every handler reads that shared paymentsMeta and returns quietly while it
 * is null. One key, built from the class name and payment URL, ties registration, payment start
 * and onDestroyView's unregistering together. The payment-meta interactor's result channel routes
 * status failures back to the view.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.annotation.StringRes
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.googlepay.model.CardType
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.channel.invoke
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.Chip
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.SecureChip
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.UriUtils
import ru.pelraro.utils.bundleOf

@LogConfig(logLevel = Level.D, logTag = "AbstractPlatePresenter")
abstract class AbstractPlatePresenter(
    private val context: Context,
    protected open val infoProvider: PlatePresenter.InfoProvider,
    open val googlePayHelper: GooglePayHelper,
    protected val placeOfShowing: PlaceOfShowing,
    protected val navigator: PlatesNavigator,
    interactorFactory: InteractorFactory
) : PlatePresenter, GooglePayHelper.AlternativePaymentListener {

    /**
     * The data manager is used only to read the current mailbox profile login in getAccount.
     */
    private val dataManager: DataManager = CommonDataManager.getInstance(context)
    protected val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)
    protected val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Read once when the presenter is built, so config changes only take effect in a new
     * presenter.
     */
    protected val configuration = ConfigurationRepository.from(context).configuration
    protected val bundle = Bundle()

    private val paymentMetaInteractor: PaymentMetaInteractor = interactorFactory.paymentMetaInteractor
    protected var paymentsMeta: MailPaymentsMeta? = null

    /**
     * Values sent as the "from" analytics label and URL query parameter, chosen by analyticsFrom.
     */
    private enum class FromAnalytics(val value: String) {
        OLD_PLATES("die"),
        REDESIGNED_PLATE_MAIL_READ("redesigned_die_mail_read"),
        REDESIGNED_PLATE_INSIDE_THREAD("redesigned_die_thread")
    }

    init {
        // The handler shows the payment-status failure message and then calls onPause, the same
        // step refreshPaymentStatus uses to refresh the plate.
        paymentMetaInteractor.resultChannel {
            view.showMessage(R.string.mailview_plate_update_payment_status_failed)
            onPause()
        }
    }


    /**
     * Removes zero decimal part from payment amount strings.
     * Examples:
     * - "1130.00" -> "1130"
     * - "1130.52" -> "1130.52"
     * - "0.00" -> "0"
     * - "123.40" -> "123.40"
     * - "123" -> "123"
     * - "" -> ""
     */
    private fun trimAmount(amount: String): String {
        // A blank string has nothing to trim and is returned unchanged; formatAmount relies on
        // this to skip formatting.
        if (amount.isBlank()) return amount
        
        val dotIndex = amount.indexOf('.')
        if (dotIndex < 0) return amount // No decimal part, return as is
        
        // The text after the first dot decides the case: "00" parses to 0 and is cut. An empty
        // tail, as in "5.", or a tail too long for an Int parses to null, so the amount is kept.
        val decimalPart = amount.substring(dotIndex + 1)
        // Check if decimal part is just zeros (e.g., ".00", ".0", ".000")
        return if (decimalPart.toIntOrNull() == 0) {
            amount.substring(0, dotIndex)
        } else {
            amount
        }
    }

    private fun cardTypesFor(merchantId: String): Array<CardType> {
        // Mastercard is always accepted; Visa is added only for merchants the plates config
        // allows.
        return if (configuration.googlePayPaymentPlatesConfig.isVisaSupported(merchantId)) {
            arrayOf(CardType.MASTERCARD, CardType.VISA)
        } else {
            arrayOf(CardType.MASTERCARD)
        }
    }

    private fun analyticsFrom(): String {
        // Once the view reports it is attached, the label depends on placeOfShowing; otherwise the
        // old-plates label is used.
        return if (view.isAttached()) {
            if (placeOfShowing == PlaceOfShowing.READ_MAIL) {
                FromAnalytics.REDESIGNED_PLATE_MAIL_READ.value
            } else {
                FromAnalytics.REDESIGNED_PLATE_INSIDE_THREAD.value
            }
        } else {
            FromAnalytics.OLD_PLATES.value
        }
    }

    private fun initGooglePayIfNeeded() {
        // Nothing happens until setActualShowing has loaded the meta. The Google Pay client is set
        // up with the merchant id from config, and card types come from the message's merchant id.
        // Once Google Pay is ready, the plate refreshes its status.
        paymentsMeta?.let { meta ->
            if (isGooglePayAvailable(meta.merchantId)) {
                googlePayHelper.initGooglePayIfNeeded(
                    configuration.googlePayPaymentPlatesConfig.merchantId,
                    cardTypesFor(meta.merchantId)
                ) {
                    refreshPaymentStatus()
                }
                // Registered under the same key that startPayment and onDestroyView use, so
                // alternative-payment callbacks reach this presenter and can be unregistered
                // later.
                googlePayHelper.registerAlternativePaymentListener(
                    id = buildPaymentKey(meta),
                    listener = this@AbstractPlatePresenter
                )
            }
        }
    }

    private fun isGooglePayAvailable(merchantId: String): Boolean {
        return configuration.googlePayPaymentPlatesConfig.isAvailableAt(merchantId, plateLocationOf(placeOfShowing))
    }

    private fun plateLocationOf(place: PlaceOfShowing): Configuration.PlateLocation {
        // Converts the view placement to the config's location enum so availability can be checked
        // per place.
        return when (place) {
            PlaceOfShowing.READ_MAIL -> Configuration.PlateLocation.MAIL_READ
            PlaceOfShowing.INSIDE_THREAD -> Configuration.PlateLocation.INSIDE_THREAD
        }
    }

    private fun startGooglePayPayment(paymentsMeta: MailPaymentsMeta) {
        // Both amount and receiver are forced non-null here. This path is taken from onStop,
        // which, unlike startPayment, does not check them first. The URL bundled in the extras
        // comes back in onAlternativePaymentRequested if the user picks card payment instead.
        googlePayHelper.startPaymentWithCardFallback(
            amountWithoutFee = paymentsMeta.amount!!,
            merchant = paymentsMeta.merchantId,
            receiver = paymentsMeta.receiver!!,
            messageId = infoProvider.account,
            subject = infoProvider.subject.orEmpty(),
            dateInSeconds = infoProvider.orderId.orEmpty(),
            from = analyticsFrom(),
            showPayWithCardButton = configuration.googlePayPaymentPlatesConfig.isCardFallbackEnabled(),
            listenerId = buildPaymentKey(paymentsMeta),
            extras = createPaymentExtras(paymentsMeta)
        )
    }



    private fun canPayWithGooglePay(merchantId: String): Boolean {
        // Google Pay needs both availability for this merchant at this place and the global
        // enabled flag.
        return isGooglePayAvailable(merchantId) && configuration.googlePayPaymentPlatesConfig.isGooglePayEnabled
    }

    private fun appendFromParam(url: String): String {
        val from = analyticsFrom()
        return UriUtils.setQueryParameter(
            Uri.parse(url),
            "from", from
        ).toString()
    }

    protected fun resolvePaymentStatus(paymentsMeta: MailPaymentsMeta): PlatePaymentStatus =
        when (paymentsMeta.status) {
            MailPaymentsMeta.Status.AWAITING -> PlatePaymentStatus.Awaiting
            MailPaymentsMeta.Status.SUCCESS -> PlatePaymentStatus.Success
            else -> PlatePaymentStatus.Default(resolveActionView(paymentsMeta))
        }

    protected fun formatAmount(amount: String): String {
        // Trims first, so "1130.00" is passed to the rubles string as "1130". A blank amount is
        // returned as it is, without a currency suffix.
        val trimmedAmount = trimAmount(amount)
        return if (trimmedAmount.isNotBlank()) {
            getFormattedString(R.string.payment_plate_amount_in_rubles, trimmedAmount)
        } else {
            amount
        }
    }

    protected fun resolveActionView(paymentsMeta: MailPaymentsMeta): PlatePaymentStatus.ActionView =
        when {
            // When Google Pay may be used, there are three outcomes. canUseGooglePay true gives
            // the Google Pay button. If the helper reports Google Pay unavailable, the state is
            // UnknownYet. Otherwise the ordinary pay button is used, labelled by getPayActionRes,
            // which subclasses may override.
            canPayWithGooglePay(paymentsMeta.merchantId) -> when {
                canUseGooglePay(paymentsMeta) -> PlatePaymentStatus.ActionView.GooglePayButton
                !googlePayHelper.isGooglePayAvailable() -> PlatePaymentStatus.ActionView.UnknownYet
                else -> PlatePaymentStatus.ActionView.TraditionalPayButton(getPayActionRes(paymentsMeta))
            }
            else -> PlatePaymentStatus.ActionView.TraditionalPayButton(getPayActionRes(paymentsMeta))
        }

    override fun selectItem(index: Int) {
        log.i("onPhotoClicked! Index = $index")
        val urls = paymentsMeta?.photos

        // Only an index inside the photo list opens the viewer and is logged; an index out of
        // range, or no photos, only writes a warning.
        if (!urls.isNullOrEmpty() && index in urls.indices) {
            view.openPhotos(urls, index)
            analytics.onRedesignedPaymentPlatePhotoClicked(
                merchant,
                orderId,
                placeName,
                urls.size,
                index
            )
        } else {
            log.w("Something went wrong!")
        }
    }

    override fun getMapUrl(width: Int, height: Int): String {
        // With no meta there is no map, so an empty URL is returned.
        val meta = paymentsMeta ?: return ""
        
        val plateConfig = configuration.redesignPaymentPlates
        
        return MapUrlProvider.buildStaticMapUrl(
            baseUrl = plateConfig.mapUrl,
            zoom = plateConfig.mapZoom,
            meta = meta,
            mapWidth = width,
            mapHeight = height,
            scale = 2
        )
    }

    protected fun isTimestampInFuture(timestamp: String): Boolean {
        val timestampLong = timestamp.toLongOrNull() ?: return false
        // The timestamp is in seconds, so current millis are divided by 1000. For example, at 5
        // 000 000 ms (5000 s), "5001" is in the future and "5000" is not. Non-numeric text counts
        // as not in the future.
        return System.currentTimeMillis() / 1000 < timestampLong
    }

    protected fun hasValidPaymentLink(paymentsMeta: MailPaymentsMeta) =
        paymentsMeta.dateDeadlineDiscount?.takeIf { isTimestampInFuture(it) } != null &&
                !paymentsMeta.amountWithDiscount.isNullOrBlank()

    override fun setActualShowing(isActualShowing: Boolean) {
        // Reloads the meta on every call, whatever the flag, and registers for Google Pay again.
        paymentsMeta = infoProvider.mailPaymentsMeta
        initGooglePayIfNeeded()
    }

    override fun onPlateClicked() {
        log.i("onMapClicked!")
        // Opens the map at a geo URI built from the meta's location and logs the map click.
        val meta = paymentsMeta ?: return
        
        val geoUri = MapUrlProvider.buildGeoUri(meta)
        
        view.openMap(geoUri)
        analytics.onRedesignedPaymentPlateMapClicked(merchant, orderId, placeName)
    }
    
    protected fun canUseGooglePay(meta: MailPaymentsMeta?): Boolean {
        if (meta == null) return false
        // All four must hold: a non-blank receiver and amount, Google Pay availability for this
        // merchant at this place, and the helper reporting a payment in progress.
        return !meta.receiver.isNullOrBlank() && !meta.amount.isNullOrBlank() &&
                isGooglePayAvailable(meta.merchantId) &&
                googlePayHelper.isPaymentInProgress()
    }
    
    protected fun isPlateEnabled(): Boolean {
        // The plate is shown at this place only if the config enables it there.
        val plateLocation = placeOfShowing.toPlateLocation()
        return configuration.redesignPaymentPlates.isPlateEnabled(plateLocation)
    }
    
    protected fun canShowMap(meta: MailPaymentsMeta): Boolean {
        // A map needs both coordinates in the meta and the map feature enabled in config.
        return MapUrlProvider.hasCoordinates(meta) && configuration.redesignPaymentPlates.isMapEnabled
    }

    override fun onCloseClicked() {
        log.i("onPayButtonFromRedesignedPlateClicked")
        // Opens the meta's payment URL, with the "from" parameter added, and logs whether a map
        // and a discount link were available.
        paymentsMeta?.let {
            openPaymentUrl(it.paymentURL)
            analytics.onRedesignedPaymentPlatePayButtonClicked(
                merchant,
                orderId,
                placeName,
                canShowMap(it),
                hasValidPaymentLink(it)
            )
        }
    }

    protected open fun openPaymentUrl(url: String) {
        openUrl(buildPaymentUrl(url))
    }

    override fun onResume() {
        log.i("onUpdatePaymentStatusFromRedesignedPlateClicked")
        // Asks the info provider to reload, which refreshes the payment status, and logs the
        // refresh click.
        infoProvider.onInfoChanged()
        analytics.onRedesignedPaymentPlateRefreshStatusClicked(merchant, orderId, placeName)
    }

    override fun isMetaSupported(meta: MailPaymentsMeta): Boolean {
        // Supported only if the skin is supported, the meta is marked to show, and the payment URL
        // is non-blank. Any failing check makes the chain null, so the result is false.
        return meta
            .takeIf { isSkinSupported(it.skin) }
            ?.takeIf { it.show }
            ?.takeIf { it.paymentURL.isNotBlank() } != null
    }

    override fun onStart() {
        log.i("onShowPaymentReceiptFromRedesignedPlateClicked")
        // The receipt link opens in the view only when it is non-blank. The analytics event is
        // sent either way.
        val link = paymentsMeta?.linkReceiptPaid
        if (!link.isNullOrBlank()) {
            log.i("Opening link receipt paid in browser")
            view.openUrl(link)
        } else {
            log.w("Link receipt paid is null or blank!")
        }
        analytics.onRedesignedPaymentPlateShowReceiptClicked(merchant, orderId, placeName)
    }

    protected fun startPayment(meta: MailPaymentsMeta) {
        log.d("Payment requested for merchant ${meta.merchantId}!")
        
        // Goes through Google Pay only when canUseGooglePay passes, which also guarantees the
        // non-null amount and receiver forced below. Otherwise the payment URL opens in the
        // payment screen.
        if (canUseGooglePay(meta)) {
            log.i("Opening payment method chooser dialog")
            googlePayHelper.startPayment(
                amountWithoutFee = meta.amount!!,
                merchant = meta.merchantId,
                receiver = meta.receiver!!,
                messageId = infoProvider.account,
                subject = infoProvider.subject.orEmpty(),
                dateInSeconds = infoProvider.orderId.orEmpty(),
                from = analyticsFrom(),
                listenerId = buildPaymentKey(meta),
                extras = createPaymentExtras(meta)
            )
        } else {
            log.i("Opening WebView!")
            openPaymentUrl(meta.paymentURL)
        }
    }

    override fun onStop() {
        log.i("onGooglePayButtonClicked!")
        // Starts Google Pay with the card fallback, from the currently loaded meta.
        paymentsMeta?.let { meta -> startGooglePayPayment(meta) }
    }

    override fun onAlternativePaymentCancelled(extras: Bundle?) {
        // Reports to the interactor for this message, thread and folder, with the meta's type and
        // index 0.
        paymentsMeta?.let { meta ->
            paymentMetaInteractor.markPaymentSuccess(
                messageId = infoProvider.account,
                threadId = infoProvider.threadId,
                folderId = infoProvider.folderId,
                type = meta.type,
                index = 0
            )
        }
    }

    override fun onAlternativePaymentRequested(
        amountWithoutFee: String,
        merchantId: String,
        receiver: String,
        extras: Bundle?
    ) {
        // The URL is read back from the extras that createPaymentExtras attached when the payment
        // started. Without it, nothing opens.
        val paymentUrl = getPaymentUrlExtra(extras)
        if (paymentUrl.isNullOrBlank()) {
            log.e("Something wrong - payment URL is missing")
            return
        }
        openPaymentUrl(paymentUrl)
    }

    private fun createPaymentExtras(meta: MailPaymentsMeta): Bundle {
        return bundleOf(PAYMENT_URL_EXTRA to meta.paymentURL)
    }

    private fun buildPaymentKey(meta: MailPaymentsMeta): String {
        // Same class and same payment URL give the same key. Two presenters of one class showing
        // the same URL would therefore share a listener id.
        return "${javaClass.simpleName}_${meta.paymentURL.hashCode()}"
    }

    private fun getPaymentUrlExtra(extras: Bundle?): String? {
        return extras?.getString(PAYMENT_URL_EXTRA)
    }

    private fun refreshPaymentStatus() {
        onPause()
    }

    override fun onDestroyView() {
        // Uses the key of the current meta. If paymentsMeta changed after registration, a
        // different key is removed.
        paymentsMeta?.let { meta ->
            googlePayHelper.unregisterAlternativePaymentListener(buildPaymentKey(meta))
        }
    }

    /**
     * Subclasses may override this to change how the payment URL is built before openUrl.
     */
    protected open fun buildPaymentUrl(url: String) = appendFromParam(url)

    /**
     * Builds a new list on each access, starting with one SecureChip, so callers may add chips
     * without affecting each other.
     */
    protected val chips get() = mutableListOf<Chip>(SecureChip())

    /**
     * These analytics fields fall back to "unknown" or "UNKNOWN" before any meta is loaded.
     */
    protected val merchant get() = paymentsMeta?.merchantId ?: "unknown"

    protected val senderAccount get() = infoProvider.account

    protected val statusName get() = paymentsMeta?.status?.toString() ?: "UNKNOWN"

    protected val placeName get() = placeOfShowing.toString()

    protected val orderId get() = paymentsMeta?.provider ?: "unknown"

    protected fun getFormattedString(@StringRes res: Int, vararg args: Any): String =
            context.getString(res, *args)

    @StringRes
    protected open fun getPayActionRes(purchase: MailPaymentsMeta) = R.string.pay_action

    override fun getAccount() = dataManager.getMailboxContext().getProfile().getLogin()

    /** The login of the current mailbox, read as a property by the plate presenters. */
    protected val account: String
        /**
         * The JVM name keeps this getter from clashing with the getAccount() override, which has
         * the same signature.
         */
        @JvmName("accountLogin") get() = getAccount()

    override fun openThread(messageId: String, folderId: Long, threadId: String?) {
        // Asks the interactor to load the payment meta for this message; failures come back
        // through the result channel handled in init.
        paymentMetaInteractor.requestMeta(messageId, folderId, threadId)
    }

    protected open fun openUrl(url: String) {
        // Goes to the payment screen through the navigator; subclasses may override this.
        navigator.openPaymentScreen(url)
    }

    companion object {
        private val log = Log.getLog(AbstractPlatePresenter::class.java)

        /**
         * The bundle key that carries the payment URL from the payment start to the
         * alternative-payment callback.
         */
        private const val PAYMENT_URL_EXTRA = "payment_url_extra"
    }
}
