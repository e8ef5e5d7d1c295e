/*
 * Abstract base for mail-list payment plate presenters: it decides whether a plate may be shown
 * for a payment meta, routes payment through the Google Pay helper, and opens the payment URL as a
 * fallback. handleMeta stores the meta and, for merchants enabled in the mails list, initializes
 * Google Pay and registers this presenter as the alternative-payment listener. The key for that
 * listener is a hash of the payment URL. handleByGooglePay later starts a payment under the same
 * hash and attaches a GooglePayExtras bundle. The listener callbacks read that bundle back to open
 * the URL or update the meta. Subclasses supply the skin and meta checks that canPay relies on.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.os.Bundle
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.googlepay.model.CardType
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.bundleOf

@LogConfig(logLevel = Level.D, logTag = "BasePaymentsPlatePresenterImpl")
abstract class BasePaymentsPlatePresenterImpl<T> constructor(
        private val dataManager: DataManager,
        private val closePlateDelegate: ClosePlateDelegate,
        configuration: Configuration,
        protected val analytics: MailAppAnalytics,
        private val googlePayHelper: GooglePayHelper,
        protected val navigator: PlatesNavigator,
        interactorFactory: InteractorFactory
) : BasePaymentsPlatePresenter<T>, GooglePayHelper.AlternativePaymentListener {

    /**
     * Holds the last meta passed to handleMeta and stays null until the first call. Subclasses can
     * read it but only this class writes it.
     */
    protected var currentMeta: MailPaymentsMeta? = null
        private set
    /**
     * Both configs and the interactor are obtained once at construction, so later configuration
     * changes are not seen by an existing presenter.
     */
    protected val mailsListConfig = configuration.getMailsListPaymentPlatesConfig()
    private val googlePayConfig = configuration.getGooglePayPaymentPlatesConfig()
    private val paymentMetaInteractor = interactorFactory.getPaymentMetaInteractor()

    override fun isEnabled(): Boolean {
        // This is the global config flag only; per-message closure is checked separately in canPay
        // through canShowPlate.
        return closePlateDelegate.isPlateEnabled()
    }

    private fun startGooglePay(merchant: String,
                               receiver: String,
                               amount: String,
                               paymentUrl: String,
                               skin: String,
                               messageId: String,
                               threadId: String?,
                               folderId: Long,
                               metaType: MailPaymentsMeta.Type,
                               subject: String,
                               dateInSeconds: String) {
        // The listener callbacks receive only a Bundle, so everything needed to reopen the URL or
        // update the meta travels in these extras.
        val extras = GooglePayExtras(
                paymentUrl,
                skin,
                metaType,
                messageId,
                threadId,
                folderId
        )
        // The "list" argument and the URL hash passed here match the hash that handleMeta uses to
        // register this listener.
        googlePayHelper.startPayment(
                amount,
                merchant,
                receiver, messageId,
                subject,
                dateInSeconds,
                "list",
                getPaymentUrlHash(paymentUrl),
                extras.toBundle()
        )
    }

    private fun canHandleByGooglePay(merchant: String, receiver: String, amount: String): Boolean {
        // The three strings must be non-blank and the merchant enabled for the mails list, and the
        // helper must report isPaymentInProgress. A blank value short-circuits before config or
        // helper are consulted.
        return !(merchant.isBlank() || receiver.isBlank() || amount.isBlank()) && isMerchantEnabled(merchant)
                && googlePayHelper.isPaymentInProgress()
    }

    private fun getCardTypes(merchant: String): Array<CardType> {
        // Mastercard is always offered, and Visa only when config allows it for this merchant. For
        // example, a blank merchant yields [MASTERCARD].
        return if (!merchant.isNullOrBlank() && googlePayConfig.isVisaSupported(merchant)) {
            arrayOf(CardType.MASTERCARD, CardType.VISA)
        } else {
            arrayOf(CardType.MASTERCARD)
        }
    }

    private fun launchGooglePay(merchant: String) {
        googlePayHelper.initGooglePayIfNeeded(googlePayConfig.googlePayKey, getCardTypes(merchant))
    }

    /**
     * Metas with these three skins must also carry a detailedURL before canPay accepts them.
     */
    private fun isPayableSkin(skin: String): Boolean {
        return skin == PayFromLetterPlate.FINES_VIEW.skin ||
                skin == PayFromLetterPlate.ABANDONED_CART_VIEW.skin ||
                skin == PayFromLetterPlate.RECEIPT_VIEW.skin

    }

    // The plate is shown only for a suitable meta whose plate the user hasn't closed before
    override fun canPay(meta: MailPaymentsMeta, messageId: String, threadId: String?): Boolean {
        // Each takeIf turns a failed check into null, which falls through to false. canShowPlate
        // is consulted only after every meta check passes. For example, a FINES_VIEW meta with a
        // null detailedURL returns false without touching preferences.
        return meta
                .takeIf { isSkinSupported(it.skin) }
                ?.takeIf { isMetaValid(it) }
                ?.takeIf { it.show }
                ?.takeIf { !it.paymentURL.isNullOrBlank() }
                ?.takeIf {
                    // A blank amount is accepted only if the subclass's isSupportedMeta allows it;
                    // the default returns false.
                    !it.amount.isNullOrBlank() || isSupportedMeta(it)
                }
                ?.takeIf { !isPayableSkin(it.skin) || !it.detailedURL.isNullOrBlank() }
                ?.let { closePlateDelegate.canShowPlate(messageId, threadId) } ?: false
    }

    protected open fun openPaymentUrl(paymentUrl: String, skin: String) {
        // Moneta skins are rewritten first, and every URL gets from=list.
        val url = MailsListPaymentUrlMaker.buildPaymentUrl(paymentUrl, skin)
        navigator.openPaymentScreen(url)
    }

    override fun onAlternativePaymentRequested(amountWithoutFee: String, merchant: String, receiver: String, extras: Bundle?) {
        // This is the fallback path when the helper requests another payment method. Null extras
        // do nothing, and fromBundle needs the keys written by toBundle.
        extras?.let { GooglePayExtras.fromBundle(it) }?.let {
            openPaymentUrl(it.paymentUrl, it.skin)
        }
    }

    override fun onAlternativePaymentCancelled(extras: Bundle?) {
        // Uses the message, thread, folder and meta type carried in the extras to update the meta
        // through the interactor; null extras are ignored.
        extras?.let { GooglePayExtras.fromBundle(it) }?.let {
            paymentMetaInteractor.markPaymentSuccess(
                    it.messageId,
                    it.threadId,
                    it.folderId,
                    it.metaType,
                    0
            )
        }
    }

    private fun isMerchantEnabled(merchant: String): Boolean {
        // Enablement is per merchant and per location; this presenter always asks for MAILS_LIST.
        return googlePayConfig.isEnabledFor(merchant, Configuration.PlateLocation.MAILS_LIST)
    }

    override fun openPaymentPage(messageId: String, threadId: String?, isThreadRepresentation: Boolean, skin: String, merchant: String, status: String) {
        // Records the closure before sending the close-button analytics event with the current
        // account login.
        closePlateDelegate.markPlateClosed(messageId, threadId, isThreadRepresentation)
        analytics.onMailsListCloseButtonClicked(accountLogin, messageId, skin, merchant, status)
    }

    protected fun handleMeta(meta: MailPaymentsMeta) {
        // Must run before handleByGooglePay so Google Pay is initialized and the listener
        // registered. For a merchant that is not enabled, only currentMeta changes.
        currentMeta = meta
        if (isMerchantEnabled(meta.merchantId)) {
            launchGooglePay(meta.merchantId)
            googlePayHelper.registerAlternativePaymentListener(getPaymentUrlHash(meta.paymentURL), this)
        }
    }

    protected abstract fun isSkinSupported(skin: String): Boolean
    protected abstract fun isMetaValid(meta: MailPaymentsMeta): Boolean

    /**
     * The default keeps the amount mandatory in canPay.
     */
    protected open fun isSupportedMeta(meta: MailPaymentsMeta): Boolean = false

    protected fun handleByGooglePay(merchant: String,
                                    receiver: String?,
                                    amount: String?,
                                    paymentUrl: String,
                                    skin: String,
                                    messageId: String,
                                    threadId: String?,
                                    folderId: Long, metaType: MailPaymentsMeta.Type, subject: String, dateInSeconds: String): Boolean {
        // Returns true only when a Google Pay payment was started; false means nothing was
        // launched and the caller must choose another path.
        log.i("Calling handledByGooglePay: merchant = $merchant, receiver = $receiver, amount = $amount")
        // Receiver and amount are checked for null or blank here, so below they are known to be
        // non-null.
        val gpayPaymentDialogNotShownYet = !receiver.isNullOrBlank() && !amount.isNullOrBlank()
                && canHandleByGooglePay(merchant, receiver, amount)
        if (gpayPaymentDialogNotShownYet) {
            log.i("Opening payment chooser dialog!")
            startGooglePay(
                    merchant,
                    receiver,
                    amount,
                    paymentUrl,
                    skin,
                    messageId,
                    threadId,
                    folderId,
                    metaType, subject, dateInSeconds
            )
            return true
        } else {
            log.i("Won't be handled")
            return false
        }
    }

    /**
     * Read on each access from the current mailbox context, not cached.
     */
    protected val accountLogin: String
        get() = dataManager.mailboxContext.profile.login

    private fun getPaymentUrlHash(paymentUrl: String): String {
        // String.hashCode gives the same key for the same URL every time, though different URLs
        // can share a key.
        return paymentUrl.hashCode().toString()
    }

    companion object {
        private val log = Log.getLog(BasePaymentsPlatePresenterImpl::class.java)
    }

    /**
     * Round-trips payment context through a Bundle. Key names carry the class-name prefix to keep
     * them apart from other extras.
     */
    private data class GooglePayExtras(
            val paymentUrl: String,
            val skin: String,
            val metaType: MailPaymentsMeta.Type,
            val messageId: String,
            val threadId: String?,
            val folderId: Long
    ) {
        fun toBundle(): Bundle {
            // The meta type is stored by enum name. threadId may be null and is the only optional
            // entry.
            return bundleOf(
                    "BasePaymentsPlatePresenterImpl_payment_url" to paymentUrl,
                    "BasePaymentsPlatePresenterImpl_skin" to skin,
                    "BasePaymentsPlatePresenterImpl_meta_type" to metaType.name,
                    "BasePaymentsPlatePresenterImpl_message_id" to messageId,
                    "BasePaymentsPlatePresenterImpl_thread_id" to threadId,
                    "BasePaymentsPlatePresenterImpl_folder_id" to folderId
            )
        }

        companion object {
            /**
             * Reverses toBundle. Missing required strings throw, and valueOf throws on an unknown
             * type name. A missing folder id reads as 0 through getLong.
             */
            fun fromBundle(extras: Bundle): GooglePayExtras {
                return GooglePayExtras(
                        paymentUrl = extras.getString("BasePaymentsPlatePresenterImpl_payment_url")!!,
                        skin = extras.getString("BasePaymentsPlatePresenterImpl_skin")!!,
                        metaType = MailPaymentsMeta.Type.valueOf(extras.getString("BasePaymentsPlatePresenterImpl_meta_type")!!),
                        messageId = extras.getString("BasePaymentsPlatePresenterImpl_message_id")!!,
                        threadId = extras.getString("BasePaymentsPlatePresenterImpl_thread_id"),
                        folderId = extras.getLong("BasePaymentsPlatePresenterImpl_folder_id")
                )
            }
        }
    }
}
