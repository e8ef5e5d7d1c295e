/*
 * Presents the abandoned-cart payment plate in a letter. It accepts only payment meta that has an
 * amount, a detail link and an order link, builds an AbandonedCartViewModel for the view, and
 * sends clicks to URLs, to payment start and to analytics events. An expanded flag lives in the
 * inherited bundle under one key: saveState writes it out, restoreState copies it back in, and
 * setActualShowing reads it when the model is built. onPause reloads the meta from infoProvider
 * and redraws the view state that matches the payment status.
 */
package ru.pelraro.ui.fragments.mailbox.plates.abandonedCart

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes

import com.fly.app.mail.R
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AbandonedCartViewPresenterImpl")
open class AbandonedCartViewPresenterImpl(
    view: AbandonedCartViewPresenter.View,
    infoProvider: PlatePresenter.InfoProvider,
    googlePayHelper: GooglePayHelper,
    context: Context,
    placeOfShowing: PlaceOfShowing,
    interactorFactory: InteractorFactory,
    platesNavigator: PlatesNavigator,
) : AbstractPlatePresenter(context, infoProvider, googlePayHelper, placeOfShowing, platesNavigator, interactorFactory),
    AbandonedCartViewPresenter {

    /**
     * Keeps the constructor's view so it can back the overridden view property below.
     */
    private val presenterView = view

    override fun isSkinSupported(skin: String): Boolean {
        // Only the exact skin string of ABANDONED_CART_VIEW matches, so every other skin is
        // rejected.
        return skin == PayFromLetterPlate.ABANDONED_CART_VIEW.skin
    }

    override val view: AbandonedCartViewPresenter.View
        get() = presenterView

    @StringRes
    override fun getPayActionRes(meta: MailPaymentsMeta): Int {
        // The meta is not read here, so every payment gets the same buy-button label.
        return R.string.abandoned_cart_view_buy_btn
    }

    override fun onHeaderClick() {
        paymentsMeta?.let {
            // Because let is inline, this return leaves onHeaderClick itself, so with no order
            // link the analytics call below is skipped; with no meta at all, the analytics call
            // still runs.
            val orderUrl = it.linkReceipt ?: return
            view.openUrl(orderUrl)
        }
        analytics.onAbandonedCartShowOrderClicked(merchant, senderAccount, statusName, account, placeName)
    }

    override fun setActualShowing(isActualShowing: Boolean) {
        super.setActualShowing(isActualShowing)
        paymentsMeta?.let {
            // Returns from setActualShowing without showing a model when the meta fails
            // isMetaSupported; a null amount on the next line stops it the same way.
            if (!isMetaSupported(it)) {
                return
            }
            val amount = it.amount ?: return
            val description = it.description
            val status = resolvePaymentStatus(it)
            // A receipt counts only when the paid-receipt link holds non-whitespace text.
            val hasPaymentReceipt = !it.linkReceiptPaid.isNullOrBlank()
            // Stays collapsed until saveState or restoreState has stored the flag.
            val showExpanded = bundle.getBoolean(EXTRA_IS_ABANDONED_CART_VIEW_EXPANDED, false)
            showCartModel(
                AbandonedCartViewModel(
                    amount = amount,
                    description = description,
                    paymentStatus = status,
                    hasPaymentReceipt = hasPaymentReceipt,
                    showExpanded = showExpanded
                )
            )
        }
    }

    override fun onActionClicked() {
        paymentsMeta?.let(::startPayment)
        analytics.onAbandonedCartBuyButtonClicked(merchant, senderAccount, statusName, account, placeName)
    }

    override fun isMetaSupported(meta: MailPaymentsMeta): Boolean {
        // Narrows the base check: if amount, detailedURL or linkReceipt is null, empty or only
        // whitespace, the meta is unsupported, so setActualShowing shows no model and onPause
        // draws no state.
        return super.isMetaSupported(meta) && !meta.amount.isNullOrBlank()
                && !meta.detailedURL.isNullOrBlank() && !meta.linkReceipt.isNullOrBlank()
    }

    override fun onPause() {
        // Nothing is reloaded while the view reports that it cannot show photos.
        if (!view.canShowPhotos()) {
            return
        }
        // Captured before the meta is replaced, so the old and new statuses can be compared.
        val oldStatus = paymentsMeta?.status
        paymentsMeta = infoProvider.mailPaymentsMeta
        paymentsMeta?.takeIf(::isMetaSupported)?.let {
            when (it.status) {
                MailPaymentsMeta.Status.SUCCESS -> view.showSuccessState(!it.linkReceiptPaid.isNullOrBlank())
                MailPaymentsMeta.Status.AWAITING -> view.showAwaitingState()
                MailPaymentsMeta.Status.ERROR -> {
                    view.showActionState(resolveActionView(it))
                    // The failure message appears only on entry into ERROR; a later pass that is
                    // still ERROR redraws the action state but shows no message.
                    if (oldStatus != MailPaymentsMeta.Status.ERROR) {
                        view.showMessage(R.string.mailview_plate_payment_failed)
                    }
                }
                MailPaymentsMeta.Status.DEFAULT -> view.showActionState(resolveActionView(it))
                else -> {
                }
            }
            // Reports a status change only when a previous status was known
            if (oldStatus?.takeIf(it.status::equals) == null) {
                // For example, DEFAULT followed by SUCCESS reports DEFAULT to SUCCESS, while
                // SUCCESS followed by SUCCESS reports nothing, because takeIf keeps the equal old
                // value and the null check fails.
                onPaymentStatusChanged(oldStatus ?: return, it.status)
            }
        }
    }

    override fun restoreState(state: Bundle) {
        bundle.putBoolean(
            EXTRA_IS_ABANDONED_CART_VIEW_EXPANDED,
            state.getBoolean(EXTRA_IS_ABANDONED_CART_VIEW_EXPANDED, false)
        )
    }

    override fun onCreate() {
        infoProvider.onInfoChanged()
        analytics.onAbandonedCartUpdateStatusClicked(merchant, senderAccount, statusName, account, placeName)
    }

    override fun saveState(out: Bundle) {
        // Visibility is stored as the expanded flag only when photos can be shown; otherwise the
        // flag stored earlier is passed on unchanged.
        if (view.canShowPhotos()) {
            bundle.putBoolean(EXTRA_IS_ABANDONED_CART_VIEW_EXPANDED, view.isVisibleToUser())
        }
        out.putBoolean(
            EXTRA_IS_ABANDONED_CART_VIEW_EXPANDED,
            bundle.getBoolean(EXTRA_IS_ABANDONED_CART_VIEW_EXPANDED, false)
        )
    }

    override fun onRefresh() {
        // Toggles the content: a visible view is collapsed by hiding progress and a hidden one is
        // expanded by showing progress, each with its own analytics event.
        if (view.isVisibleToUser()) {
            collapseContent()
        } else {
            expandContent()
        }
    }

    override fun onAttach() {
        // Opens the paid receipt only when its link exists, but the analytics event fires either
        // way.
        paymentsMeta?.linkReceiptPaid?.let(view::openUrl)
        analytics.onAbandonedCartShowPaymentReceiptClicked(merchant, senderAccount, statusName, account, placeName)
    }

    override fun onDetach() {
        paymentsMeta?.let {
            // Uses the inherited openUrl rather than the view's, and is skipped only when there is
            // no meta.
            openUrl(it.detailedURL!!)
        }
        analytics.onAbandonedCartFindOutMoreClicked(merchant, senderAccount, statusName, account, placeName)
    }

    private fun collapseContent() {
        view.hideProgress()
        analytics.onAbandonedCartCollapsed(merchant, senderAccount, statusName, account, placeName)
    }

    private fun expandContent() {
        view.showProgress()
        analytics.onAbandonedCartExpanded(merchant, senderAccount, statusName, account, placeName)
    }

    private fun onPaymentStatusChanged(from: MailPaymentsMeta.Status, to: MailPaymentsMeta.Status) {
        // The statuses are sent as their toString text.
        analytics.onAbandonedCartPaymentStatusChanged(merchant, senderAccount, account, from.toString(), to.toString(), placeName)
    }

    private fun showCartModel(model: AbandonedCartViewModel) {
        view.showModel(model)
        // Every call logs a shown event, so each setActualShowing that builds a model logs once.
        analytics.onAbandonedCartShown(merchant, senderAccount, statusName, account, placeName)
    }

    companion object {
        /**
         * The same key is used for the internal bundle and the saved-state Bundle, so saveState
         * and restoreState read and write the same entry.
         */
        private const val EXTRA_IS_ABANDONED_CART_VIEW_EXPANDED = "extra_is_abandoned_cart_view_content_expanded"
    }
}
