/*
 * Presents a receipt-style payment plate inside a mail view: it reads MailPaymentsMeta from
 * infoProvider, filters it through isMetaSupported, and turns it into a ReceiptViewModel or a
 * per-status view call. Rendering happens in setActualShowing, and status changes are picked up
 * again in onPause by comparing the previous status with the freshly read one. Click handlers act
 * on the cached paymentsMeta and then report to analytics with the same merchant/account fields.
 * The expanded flag goes through the presenter's bundle, which restoreState fills and saveState
 * reads, and the lawyers-text flag lives in preferences under a per-part key.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.fly.app.mail.R
import ru.pelraro.config.HelpersStorage
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailPaymentsMeta.Status
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.helpers.HelperType
import ru.pelraro.logic.plates.StorageProviderImpl
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ReceiptViewPresenterImpl", logLevel = Level.D)
internal open class ReceiptViewPresenterImpl(override val view: ReceiptViewPresenter.View, override val infoProvider: ReceiptViewPresenter.ReceiptInfoProvider, googlePayHelper: GooglePayHelper, context: Context, placeOfShowing: PlaceOfShowing, interactorFactory: InteractorFactory, platesNavigator: PlatesNavigator) : AbstractPlatePresenter(context, infoProvider, googlePayHelper, placeOfShowing, platesNavigator, interactorFactory), ReceiptViewPresenter {
    /**
     * Comes from the storage provider for the given context in init, and is read only to decide
     * whether the lawyers text can appear.
     */
    private val helpersStorage: HelpersStorage

    init {
        helpersStorage = StorageProviderImpl.from(context).helpersStorage
    }

    /**
     * Shows nothing when amount or receiver is null; period and payer may stay null and go into
     * the view model as they are.
     */
    private fun showReceiptView(meta: MailPaymentsMeta) {
        val amount = meta.amount ?: return
        val billName = meta.period
        val companyName = meta.payer
        val payToName = meta.receiver ?: return
        val actionTitleRes = getActionTitleRes(meta)
        val status = resolvePaymentStatus(meta)
        // The last argument restores the expanded state from bundle, so it is false unless
        // restoreState or saveState stored true earlier.
        val viewModel = ReceiptViewModel(amount, payToName, billName, companyName, actionTitleRes, status, !meta.linkReceiptPaid.isNullOrBlank(), bundle.getBoolean(EXTRA_IS_RECEIPT_VIEW_CONTENT_EXPANDED, false))
        view.show(viewModel, shouldShowLawyersText())
        analytics.onReceiptViewShown(merchant, senderAccount, statusName, account, placeName)
    }

    private fun collapseReceiptView() {
        view.hideProgress()
        analytics.onReceiptViewCollapsed(merchant, senderAccount, statusName, account, placeName)
    }

    private fun hideLawyersText() {
        preferences.edit().putBoolean(lawyersTextKey, false).apply()
    }

    private fun expandReceiptView() {
        view.showProgress()
        analytics.onReceiptViewExpanded(merchant, senderAccount, statusName, account, placeName)
    }

    /**
     * An attachment takes priority over a link: with attachId "5" and a linkReceipt the title is
     * show-receipt, with only a link it is download, and with neither there is no action.
     */
    @StringRes
    private fun getActionTitleRes(meta: MailPaymentsMeta): Int? {
        val attachId = meta.attachId
        val linkReceipt = meta.linkReceipt
        return if (attachId == null && linkReceipt == null) {
            null
        } else if (attachId != null) {
            R.string.mailview_plate_show_receipt
        } else {
            R.string.receipt_view_download_receipt
        }
    }

    /**
     * Shows the text only while the per-part preference has not been set to false by
     * onActionClicked, and while the receipt-view helper is absent or not due to show, so the two
     * never appear together.
     */
    private fun shouldShowLawyersText(): Boolean {
        val preferenceCondition = preferences.getBoolean(lawyersTextKey, true)
        val helperCondition = with(helpersStorage.getHelper(HelperType.RECEIPT_VIEW_HELPER.index)) {
            this == null || !isNeedToShow()
        }

        return preferenceCondition && helperCondition
    }

    private fun onPaymentStatusChanged(statusFrom: Status, statusTo: Status) {
        analytics.onReceiptViewPaymentStatusChanged(merchant, senderAccount, account, statusFrom.toString(), statusTo.toString(), placeName)
    }

    override fun isSkinSupported(skin: String): Boolean {
        return PayFromLetterPlate.RECEIPT_VIEW.skin == skin
    }

    /**
     * Uses the same attachId-before-link order as getActionTitleRes, so the button title matches
     * the action taken; the analytics event is sent even when paymentsMeta is null.
     */
    override fun onShowReceiptClicked() {
        paymentsMeta?.run {
            val attachId = this.attachId;
            val linkReceipt = this.linkReceipt;
            if (attachId != null) {
                view.requestPart(attachId)
            } else if (linkReceipt != null) {
                view.downloadFile(linkReceipt)
            } else {
                log.w("Neither linkReceipt nor partId is presented in the MailRuBillMeta!")
            }
        }
        analytics.onReceiptViewShowReceiptClicked(getReceiptActionName(), merchant, senderAccount, statusName, account, placeName)
    }

    /**
     * Starting a payment also hides the lawyers text for good for this part, both on screen and in
     * preferences.
     */
    override fun onActionClicked() {
        paymentsMeta?.let {
            startPayment(it)
            view.hideLawyerText()
            hideLawyersText()
        }

        analytics.onReceiptViewPayButtonClicked(merchant, senderAccount, statusName, account, placeName)
    }

    /**
     * Adds three non-blank checks on top of the base rules, so showReceiptView's null returns and
     * the detailedURL!! in onDetach are reached only with supported meta.
     */
    override fun isMetaSupported(meta: MailPaymentsMeta): Boolean {
        return super.isMetaSupported(meta) && !meta.amount.isNullOrBlank() && !meta.detailedURL.isNullOrBlank() && !meta.receiver.isNullOrBlank()
    }

    override fun onPause() {
        if (view.canShowPhotos()) {
            // Reads the status before replacing paymentsMeta, because it is needed to detect a
            // transition.
            val oldStatus = paymentsMeta?.status
            paymentsMeta = infoProvider.mailPaymentsMeta
            paymentsMeta?.takeIf{isMetaSupported(it)}?.apply {
                with(view) {
                    when(status) {
                        Status.DEFAULT -> {
                            showDefault(getActionTitleRes(this@apply), resolveActionView(this@apply))
                        }
                        Status.SUCCESS -> showSuccess(!linkReceiptPaid.isNullOrBlank())
                        Status.AWAITING -> showAwaiting()
                        Status.ERROR -> {
                            showDefault(getActionTitleRes(this@apply), resolveActionView(this@apply))
                            // The failure message appears only when the status changes into ERROR,
                            // so repeated calls while it stays ERROR do not show it again.
                            if (oldStatus != Status.ERROR) {
                                showMessage(R.string.mailview_plate_payment_failed)
                            }
                        }
                    }
                }
                // A change is reported only when there was a previous status, so the first meta
                // seen produces no event.
                if (oldStatus != null && status != oldStatus) {
                    onPaymentStatusChanged(oldStatus, status)
                }
            }
        }
    }

    /**
     * When photos can be shown, the current visibility replaces the stored expanded flag; either
     * way the stored flag, false by default, is copied to out.
     */
    override fun saveState(out: Bundle) {
        if(view.canShowPhotos()) {
            bundle.putBoolean(EXTRA_IS_RECEIPT_VIEW_CONTENT_EXPANDED, view.isVisibleToUser())
        }
        out.putBoolean(EXTRA_IS_RECEIPT_VIEW_CONTENT_EXPANDED, bundle.getBoolean(EXTRA_IS_RECEIPT_VIEW_CONTENT_EXPANDED, false))
    }

    /**
     * Re-reads the meta on every call and renders the full receipt view only when it passes
     * isMetaSupported.
     */
    override fun setActualShowing(actualShowing: Boolean) {
        super.setActualShowing(actualShowing)
        paymentsMeta = infoProvider.mailPaymentsMeta
        paymentsMeta?.takeIf{isMetaSupported(it)}?.apply {
            showReceiptView(this)
        }
    }

    override fun restoreState(state: Bundle) {
        bundle.putBoolean(EXTRA_IS_RECEIPT_VIEW_CONTENT_EXPANDED, state.getBoolean(EXTRA_IS_RECEIPT_VIEW_CONTENT_EXPANDED, false))
    }

    override fun onCreate() {
        infoProvider.onInfoChanged()
        analytics.onReceiptViewUpdatePaymentStatusClicked(getReceiptActionName(), merchant, senderAccount, statusName, account, placeName)
    }

    /**
     * A visible view collapses and hides progress; otherwise it expands and shows progress.
     */
    override fun onRefresh() {
        if(view.isVisibleToUser()) {
            collapseReceiptView()
        } else {
            expandReceiptView()
        }
    }

    /**
     * Opens the paid receipt only when linkReceiptPaid is non-null; analytics fires in any case.
     */
    override fun onAttach() {
        paymentsMeta?.apply {
            linkReceiptPaid?.let { view.openUrl(it) }
        }
        analytics.onReceiptViewShowPaymentReceiptClicked(getReceiptActionName(), merchant, senderAccount, statusName, account, placeName)
    }

    override fun onDetach() {
        paymentsMeta?.apply {
            openUrl(detailedURL!!)
        }
        analytics.onReceiptViewFindOutMoreClicked(merchant, senderAccount, statusName, account, placeName)
    }

    private fun getReceiptActionName(): String {
        val receiptActionName: String
        receiptActionName = if (paymentsMeta?.attachId != null) {
            "show"
        } else {
            "download"
        }
        return receiptActionName
    }

    /**
     * One flag per part, for example partId "7" gives "pref_receipt_view_text_for_lawyers_7", so
     * dismissing the text in one letter does not affect the others.
     */
    private val lawyersTextKey: String
        get() = PREF_RECEIPT_VIEW_LAWYERS_TEXT_KEY_PREFIX + infoProvider.partId

    companion object {
        private const val EXTRA_IS_RECEIPT_VIEW_CONTENT_EXPANDED = "extra_is_receipt_view_content_expanded"
        private const val PREF_RECEIPT_VIEW_LAWYERS_TEXT_KEY_PREFIX = "pref_receipt_view_text_for_lawyers_"
        private val log = Log.getLog(ReceiptViewPresenterImpl::class.java)
    }
}
