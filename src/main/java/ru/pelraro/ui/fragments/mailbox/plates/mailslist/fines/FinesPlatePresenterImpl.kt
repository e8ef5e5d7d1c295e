/*
 * Builds the view model for a fines payment plate in the mail list from a payment meta, and routes
 * the plate's pay button. createPaymentInfo passes the meta to the base handleMeta, then
 * createViewModel picks the primary text, one secondary line by a fixed priority, and the amount.
 * The discounted amount is used only while the discount deadline is still in the future.
 * submitPayment logs the click, tries Google Pay, and opens the payment URL if Google Pay does not
 * handle it. isSkinSupported and isMetaValid limit the plate to the fines skin and to merchants
 * the configuration allows.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.BasePaymentsPlatePresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.ClosePlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesViewModel.SecondaryLine
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesViewModel.Text
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class FinesPlatePresenterImpl(
    private val view: FinesPlatePresenter.View,
    dataManager: DataManager,
    closePlateDelegate: ClosePlateDelegate,
    configuration: Configuration,
    analytics: MailAppAnalytics,
    googlePayHelper: GooglePayHelper,
    platesNavigator: PlatesNavigator,
    interactorFactory: InteractorFactory
) : BasePaymentsPlatePresenterImpl<FinesViewModel>(
    dataManager,
    closePlateDelegate,
    configuration,
    analytics,
    googlePayHelper,
    platesNavigator,
    interactorFactory
), FinesPlatePresenter {

    // Dates arrive as Unix time in seconds
    private fun formatDate(dateInSeconds: String?): String {
        // A null or blank value gives empty text instead of a parse error.
        if (dateInSeconds.isNullOrBlank()) {
            return ""
        }
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // Seconds become milliseconds, so "60" becomes 60000 ms. toLong throws on non-digits, so
        // callers check isDigitsOnly or isInFuture before calling this.
        val netData = Date(dateInSeconds.toLong() * 1000)
        // Drops every period from the result, such as one after an abbreviated month name.
        return sdf.format(netData).replace(".", "")
    }

    private fun resolvePrimaryText(meta: MailPaymentsMeta): String {
        // A blank description falls through to violationPlace. violationPlace is only
        // null-checked, so a blank place is still used.
        return meta.articleKoapDescription.takeUnless { it.isNullOrBlank() } ?: meta.violationPlace ?: ""
    }

    /**
     * The first matching branch wins, in this order: car number, driver license, ctc, violation
     * date, receiver, discount deadline, deadline. If none match, the result is an empty line.
     */
    private fun buildSecondaryLine(meta: MailPaymentsMeta): SecondaryLine {
        if (!meta.carNumber.isNullOrBlank()) {
            // With a numeric violation date the line shows the car number and then the date.
            // Otherwise it shows a label and then the car number.
            return if (isDigitsOnly(meta.dateViolation)) {
                // isCarNumber lets the view style this part differently from plain text.
                val firstPart = Text(text = meta.carNumber.lowercase(), isCarNumber = true)
                val secondPart = Text(text = formatDate(meta.dateViolation))
                SecondaryLine(firstPart, secondPart)
            } else {
                val secondLine = Text(view.getFormattedString(R.string.mails_list_fines_car_number))
                val carNumber = Text(text = meta.carNumber.lowercase(), isCarNumber = true)
                SecondaryLine(secondLine, carNumber)
            }
        }
        if (!meta.driverLicense.isNullOrBlank()) {
            return SecondaryLine(
                Text(
                    view.getFormattedString(
                        R.string.mails_list_fines_license_template,
                        meta.driverLicense
                    )
                )
            )
        }
        if (!meta.ctc.isNullOrBlank()) {
            return SecondaryLine(
                Text(
                    view.getFormattedString(
                        R.string.mails_list_fines_ctc_template,
                        meta.ctc
                    )
                )
            )
        }
        if (isDigitsOnly(meta.dateViolation)) {
            return SecondaryLine(
                Text(
                    view.getFormattedString(
                        R.string.mails_list_fines_violation_date_template,
                        formatDate(meta.dateViolation)
                    )
                )
            )
        }
        if (!meta.receiver.isNullOrBlank()) {
            return SecondaryLine(
                Text(
                    view.getFormattedString(
                        R.string.mails_list_fines_resolution_number_template,
                        meta.receiver
                    )
                )
            )
        }
        // Reached only when none of the identifiers or the violation date are present.
        if (isDiscountAvailable(meta)) {
            return SecondaryLine(
                Text(
                    view.getFormattedString(
                        R.string.mails_list_fines_pay_until_with_discount_template,
                        formatDate(meta.dateDeadlineDiscount)
                    )
                )
            )
        }

        // A missing or non-numeric deadline gives a SecondaryLine holding an empty Text, never
        // null.
        return meta.dateDeadline.takeIf { isDigitsOnly(it) }?.let {
            SecondaryLine(Text(view.getFormattedString(R.string.mails_list_fines_pay_until_template, formatDate(it))))
        } ?: SecondaryLine(Text())
    }

    private fun isDiscountAvailable(meta: MailPaymentsMeta): Boolean {
        // The null check lets dateDeadlineDiscount smart-cast to String for isInFuture.
        return hasNonZeroDigit(meta.amountWithDiscount) && !meta.dateDeadlineDiscount.isNullOrBlank()
                && isInFuture(meta.dateDeadlineDiscount)
    }

    private fun hasNonZeroDigit(amount: String?): Boolean {
        // Checks digits, not the parsed value. "0.00" and null give false, while "0.50" and "150"
        // give true.
        return amount?.any { it.isDigit() && Character.getNumericValue(it) > 0 } ?: false
    }

    private fun isInFuture(timeInSeconds: String): Boolean {
        // Compares in seconds. A deadline equal to the current second counts as passed, and a
        // non-numeric value counts as not in the future.
        val now = System.currentTimeMillis() / 1000
        return try {
            now < timeInSeconds.toLong()
        } catch (e: NumberFormatException) {
            false
        }
    }

    private fun isDigitsOnly(dateStr: String?): Boolean {
        if (dateStr.isNullOrBlank()) {
            return false
        }
        // "123" passes, while "12.5", "-5" and blank values fail.
        return dateStr.all { it.isDigit() }
    }

    /**
     * Open so the map subclass can override it. Here isMapPresented is always false. The amount
     * uses the same discount test as isDiscountAvailable.
     */
    protected open fun createViewModel(meta: MailPaymentsMeta): FinesViewModel = FinesViewModel(
        primaryLineText = resolvePrimaryText(meta),
        secondaryLine = buildSecondaryLine(meta),
        paymentStatus = meta.status,
        amount = if (isDiscountAvailable(meta)) meta.amountWithDiscount!! else meta.amount!!,
        isMapPresented = false
    )

    override fun createPaymentInfo(meta: MailPaymentsMeta): FinesViewModel {
        // The base handleMeta runs first, before the view model is built from the same meta.
        handleMeta(meta)
        return createViewModel(meta)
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
        metaType: MailPaymentsMeta.Type,
        subject: String,
        dateInSeconds: String
    ) {
        // The click is logged before the payment route is chosen, so it is recorded on both paths.
        analytics.onMailsListPayButtonClicked(accountLogin, messageId, skin, merchant, status)
        // A false result means Google Pay did not take the payment, so the URL is opened as the
        // fallback.
        if (!handleByGooglePay(
                merchant, receiver, amount, paymentUrl, skin,
                messageId, threadId, folderId, metaType, subject, dateInSeconds
            )
        ) {
            openPaymentUrl(paymentUrl, skin)
        }
    }

    override fun isSkinSupported(skin: String): Boolean {
        return PayFromLetterPlate.FINES_VIEW.skin == skin
    }

    /**
     * The plate must be enabled, the merchant supported, and the merchant not excluded.
     */
    override fun isMetaValid(meta: MailPaymentsMeta): Boolean = mailsListConfig.isPlateEnabled(PayFromLetterPlate.FINES_VIEW)
            && mailsListConfig.isMerchantSupported(meta.merchantId)
            && !mailsListConfig.isMerchantExcluded(meta.merchantId)

    override fun getTransactionInfo(): MailItemTransactionCategory.TransactionInfo? =
        MailItemTransactionCategory.FEES.transactionInfo

}
