/*
 * Turns the payment data found in a letter into the view model for a payment plate, and handles
 * taps on its pay button. The skin string picks most choices here: which builder makes the primary
 * text, where that text is cut, the button label, the transaction category and whether a logo is
 * shown. createPaymentInfo calls the inherited handleMeta before it builds the model.
 * getTransactionInfo and imageUrl read the inherited currentMeta instead of taking a meta
 * argument. submitPayment logs the tap, tries Google Pay, and opens the payment URL if Google Pay
 * does not take it.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import com.fly.app.mail.R

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailItemTransactionCategory.FINANCE
import ru.pelraro.logic.content.MailItemTransactionCategory.ORDER
import ru.pelraro.logic.content.MailItemTransactionCategory.TransactionInfo
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailPaymentsMeta.Type
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.PayFromLetterPlate.ABANDONED_CART_VIEW
import ru.pelraro.logic.content.PayFromLetterPlate.MOBILES_PAYMENT_VIEW
import ru.pelraro.logic.content.PayFromLetterPlate.MONETA
import ru.pelraro.logic.content.PayFromLetterPlate.MOS_RU
import ru.pelraro.logic.content.PayFromLetterPlate.RECEIPT_VIEW
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.BasePaymentsPlatePresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.ClosePlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator

class PaymentsPlatePresenterImpl(
    private val view: PaymentsPlatePresenter.View,
    dataManager: DataManager,
    closePlateDelegate: ClosePlateDelegate,
    configuration: Configuration,
    analytics: MailAppAnalytics,
    googlePayHelper: GooglePayHelper,
    platesNavigator: PlatesNavigator,
    interactorFactory: InteractorFactory
) : BasePaymentsPlatePresenterImpl<PaymentsViewModel>(
    dataManager,
    closePlateDelegate,
    configuration,
    analytics,
    googlePayHelper,
    platesNavigator,
    interactorFactory
), PaymentsPlatePresenter {

    /**
     * Description is shown as it is if not blank; otherwise the receiver goes into the
     * order-number template; if both are blank the result is null.
     */
    private fun abandonedCartOrderNumber(meta: MailPaymentsMeta): String? {
        return when {
            !meta.description.isNullOrBlank() -> {
                meta.description
            }
            !meta.receiver.isNullOrBlank() -> {
                view.getString(R.string.abandoned_cart_view_order_number_template, meta.receiver)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Mobile top-ups always get the refill label. Other skins show the amount in the label, or the
     * plain pay label when the amount is null or blank.
     */
    private fun payButtonText(meta: MailPaymentsMeta) = if (meta.skin == MOBILES_PAYMENT_VIEW.skin) {
        view.getString(R.string.mobiles_payment_view_refill)
    } else {
        if (meta.amount.isNullOrBlank()) view.getString(R.string.pay_action) else view.getString(R.string.mails_list_payment_plate_pay_text, meta.amount)
    }

    private fun mobilesPaymentMessage(meta: MailPaymentsMeta): String? {
        // Needs a phone, a threshold and at least one digit in the threshold; a threshold of "few"
        // gives null.
        return if (!meta.phone.isNullOrBlank() && !meta.rechargeThreshold.isNullOrBlank() && containsDigit(meta.rechargeThreshold)) {
            view.getString(R.string.mobiles_payment_plate_message_template, meta.phone, meta.rechargeThreshold)
        } else {
            null
        }
    }

    /**
     * Joins the article description and each receiptData value with ", ". amount counts the parts
     * added so far, so a separator only goes between parts. Description "A" with values "x","y"
     * gives "A, x, y"; a blank description gives "x, y"; with nothing to join the result is "".
     */
    private fun monetaReceiptDetails(meta: MailPaymentsMeta): String {
        val result = StringBuilder()
        var amount = 0
        if (!meta.articleKoapDescription.isNullOrBlank()) {
            amount++
            result.append(meta.articleKoapDescription)
        }
        meta.receiptData.values.forEach {
            if (amount > 0) {
                result.append(", ")
            }
            amount++
            result.append(it)
        }
        return result.toString()
    }

    /**
     * Joins the same way as monetaReceiptDetails, but without the article description.
     */
    private fun mosRuReceiptDetails(meta: MailPaymentsMeta): String {
        val result = StringBuilder()
        var amount = 0
        meta.receiptData.values.forEach {
            if (amount > 0) {
                result.append(", ")
            }
            amount++
            result.append(it)
        }
        return result.toString()
    }

    /**
     * Unknown skins get no primary text.
     */
    private fun primaryText(meta: MailPaymentsMeta): String? = when(meta.skin) {
        RECEIPT_VIEW.skin -> {
            receiptViewText(meta)
        }
        ABANDONED_CART_VIEW.skin -> {
            abandonedCartOrderNumber(meta)
        }
        MOBILES_PAYMENT_VIEW.skin -> {
            mobilesPaymentMessage(meta)
        }
        MONETA.skin -> {
            monetaReceiptDetails(meta)
        }
        MOS_RU.skin -> {
            mosRuReceiptDetails(meta)
        }
        else -> {
            null
        }
    }

    /**
     * Receipt-detail skins are cut at the end, which keeps the start of the joined list; all other
     * skins are cut in the middle.
     */
    private fun ellipsizeFor(meta: MailPaymentsMeta)
            = if (meta.skin == MONETA.skin || meta.skin == MOS_RU.skin) PaymentsViewModel.Ellipsize.END else PaymentsViewModel.Ellipsize.MIDDLE

    /**
     * Takes the first of address, period and payer that is not blank, and falls back to
     * description, which may itself be null.
     */
    private fun receiptViewText(meta: MailPaymentsMeta): String? =
        when {
            !meta.address.isNullOrBlank() -> {
                meta.address
            }
            !meta.period.isNullOrBlank() -> {
                view.getString(R.string.receipt_view_period_with_template, meta.period)
            }
            !meta.payer.isNullOrBlank() -> {
                view.getString(R.string.receipt_view_payer_with_template, meta.payer)
            }
            else -> {
                meta.description
            }
        }

    /**
     * Returns true at the first character that passes both checks; an empty string gives false.
     */
    private fun containsDigit(amount: String): Boolean {
        amount.forEach {
            if (it.isDigit() && it.toInt() > 0) {
                return true
            }
        }
        return false
    }

    /**
     * MOS_RU URLs open in a custom tab; every other skin uses the base behaviour.
     */
    override fun openPaymentUrl(paymentUrl: String, skin: String) {
        if (skin == MOS_RU.skin) {
            navigator.openCustomTab(paymentUrl)
        } else {
            super.openPaymentUrl(paymentUrl, skin)
        }
    }

    /**
     * The preview image URL is passed only when config enables previews; otherwise it is null.
     */
    override fun createPaymentInfo(meta: MailPaymentsMeta): PaymentsViewModel {
        handleMeta(meta)
        return PaymentsViewModel(
            primaryText = primaryText(meta),
            primaryTextEllipsize = ellipsizeFor(meta),
            buttonText = payButtonText(meta),
            paymentStatus = meta.status,
            previewImageUrl = meta.takeIf { mailsListConfig.isPreviewImageEnabled() }?.previewImage
        )
    }

    /**
     * A null currentMeta or an unknown skin gives null. The four receipt and payment skins map to
     * FINANCE and abandoned carts map to ORDER.
     */
    override fun getTransactionInfo(): TransactionInfo? {
        val transactionSkin = currentMeta?.skin
        return when {
            transactionSkin == RECEIPT_VIEW.skin ||
            transactionSkin == MOBILES_PAYMENT_VIEW.skin ||
            transactionSkin == MONETA.skin ||
            transactionSkin == MOS_RU.skin -> {
                FINANCE.transactionInfo
            }
            transactionSkin == ABANDONED_CART_VIEW.skin -> {
                ORDER.transactionInfo
            }
            else -> {
                null
            }
        }
    }

    override fun submitPayment(
        messageId: String,
        threadId: String?,
        folderId: Long,
        skin: String,
        merchant: String,
        receiver: String?,
        amount: String?,
        status: String,
        paymentUrl: String,
        metaType: Type,
        subject: String,
        dateInSeconds: String
    ) {
        // The tap is logged before either payment path runs, so it is recorded whichever path
        // handles it.
        analytics.onMailsListPayButtonClicked(accountLogin, messageId, skin, merchant, status)
        // A false result means Google Pay did not take the payment, so the URL is opened instead.
        if (!handleByGooglePay(merchant, receiver, amount, paymentUrl, skin, messageId, threadId, folderId, metaType, subject, dateInSeconds)) {
            openPaymentUrl(paymentUrl, skin)
        }
    }

    /**
     * Only mobile top-ups expose the provider logo.
     */
    override val imageUrl: String?
        get() = if (currentMeta?.skin == MOBILES_PAYMENT_VIEW.skin) currentMeta?.providerLogo else null

    /**
     * Accepts mobile payments, and MONETA or MOS_RU only with an article description that is not
     * blank. Receipt and abandoned-cart skins fail here even though isSkinSupported accepts them.
     */
    override fun isSupportedMeta(meta: MailPaymentsMeta) =
        isMobilesPaymentView(meta) || (!meta.articleKoapDescription.isNullOrBlank() && isMonetaOrMosRu(meta))

    /**
     * An unknown skin gives false. A known skin also needs its plate enabled and the merchant
     * supported and not excluded.
     */
    override fun isMetaValid(meta: MailPaymentsMeta) =
        PayFromLetterPlate.from(meta.skin)?.let { mailsListConfig.isPlateEnabled(it) && mailsListConfig.isMerchantSupported(meta.merchantId) && !mailsListConfig.isMerchantExcluded(meta.merchantId) } ?: false

    override fun isSkinSupported(skin: String) =
        RECEIPT_VIEW.skin == skin ||
        ABANDONED_CART_VIEW.skin == skin ||
        MOBILES_PAYMENT_VIEW.skin == skin ||
        MONETA.skin == skin ||
        MOS_RU.skin == skin

    private fun isMonetaOrMosRu(meta: MailPaymentsMeta) =
        meta.skin == MONETA.skin ||
        meta.skin == MOS_RU.skin

    private fun isMobilesPaymentView(meta: MailPaymentsMeta) = meta.skin == MOBILES_PAYMENT_VIEW.skin
}
