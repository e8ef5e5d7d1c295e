/*
 * Drives the mobile top-up plate. When showing becomes actual, it builds a MobilesPaymentViewModel
 * from the payments meta and pushes it to the view. It keeps the expanded flag in the inherited
 * `bundle` across save and restore. It routes refill taps to the payment flow, and it picks a
 * collapse or expand step on header taps. It logs an analytics event for each of these actions.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment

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

@LogConfig(logLevel = Level.D, logTag = "MobilesPaymentViewPresenterImpl")
open class MobilesPaymentViewPresenterImpl(
    override val view: MobilesPaymentViewPresenter.View,
    infoProvider: PlatePresenter.InfoProvider,
    googlePayHelper: GooglePayHelper,
    context: Context,
    placeOfShowing: PlaceOfShowing,
    interactorFactory: InteractorFactory,
    platesNavigator: PlatesNavigator
) : AbstractPlatePresenter(context, infoProvider, googlePayHelper, placeOfShowing, platesNavigator, interactorFactory),
        MobilesPaymentViewPresenter {

    companion object {
        /**
         * The same key is used both in the inherited `bundle` and in the Bundle passed to
         * saveState and restoreState.
         */
        private const val EXTRA_IS_MOBILES_PAYMENT_VIEW_CONTENT_EXPANDED =
                "extra_is_mobiles_payment_view_content_expanded"
    }

    private fun collapseView() {
        view.hideProgress()
        analytics.onMobilesViewCollapsed(merchant, senderAccount, getAccount(), placeName)
    }

    private fun expandView() {
        view.showProgress()
        analytics.onMobilesViewExpanded(merchant, senderAccount, getAccount(), placeName)
    }

    private fun showViewModel(viewModel: MobilesPaymentViewModel) {
        view.showModel(viewModel)
        analytics.onMobilesViewShown(merchant, senderAccount, getAccount(), placeName)
    }

    /**
     * A model is shown only if the meta exists, passes isMetaSupported and has non-null threshold
     * and phone; in every other case nothing is pushed to the view. The expanded flag comes from
     * `bundle` and defaults to false.
     */
    override fun setActualShowing(actualShown: Boolean) {
        super.setActualShowing(actualShown)
        paymentsMeta
            ?.takeIf { isMetaSupported(it) }
            ?.let { meta ->
                val rechargeThreshold = meta.rechargeThreshold ?: return@let
                val phoneNumber = meta.phone ?: return@let
                showViewModel(
                        MobilesPaymentViewModel(
                                rechargeThreshold,
                                phoneNumber,
                                meta.providerLogo,
                                bundle.getBoolean(EXTRA_IS_MOBILES_PAYMENT_VIEW_CONTENT_EXPANDED, false)))
            }
    }

    override fun onActionClicked() {
        // With no meta, no payment starts, but the refill click is still sent to analytics.
        paymentsMeta?.run { startPayment(this) }
        analytics.onMobilesViewRefillButtonClicked(merchant, senderAccount, getAccount(), placeName)
    }

    @StringRes
    override fun getPayActionRes(meta: MailPaymentsMeta): Int {
        return R.string.mobiles_payment_view_refill
    }

    override fun isSkinSupported(skin: String) = skin == PayFromLetterPlate.MOBILES_PAYMENT_VIEW.skin

    /**
     * Both rechargeThreshold and phone must be non-blank on top of the base checks. For example, a
     * phone of "   " passes isNullOrBlank, so the chain yields null and the method returns false.
     */
    override fun isMetaSupported(meta: MailPaymentsMeta): Boolean {
        return super.isMetaSupported(meta) &&
                meta
                        .takeIf { !it.rechargeThreshold.isNullOrBlank() }
                        ?.takeIf { !it.phone.isNullOrBlank() } != null
    }

    override fun onRefresh() {
        when {
            // The choice depends on view.isVisibleToUser(): true leads to collapseView, anything
            // else to expandView.
            view.isVisibleToUser() -> collapseView()
            else -> expandView()
        }
    }

    override fun restoreState(state: Bundle) {
        // A state without the key restores the flag as false.
        bundle.putBoolean(EXTRA_IS_MOBILES_PAYMENT_VIEW_CONTENT_EXPANDED,
                          state.getBoolean(EXTRA_IS_MOBILES_PAYMENT_VIEW_CONTENT_EXPANDED, false))
    }

    override fun saveState(out: Bundle) {
        // The flag is refreshed from view.isVisibleToUser() only when view.canShowPhotos() is
        // true; otherwise the last value in `bundle` is written out, and that value is false if it
        // was never set.
        if (view.canShowPhotos()) {
            bundle.putBoolean(EXTRA_IS_MOBILES_PAYMENT_VIEW_CONTENT_EXPANDED, view.isVisibleToUser())
        }
        out.putBoolean(EXTRA_IS_MOBILES_PAYMENT_VIEW_CONTENT_EXPANDED,
                       bundle.getBoolean(EXTRA_IS_MOBILES_PAYMENT_VIEW_CONTENT_EXPANDED, false))
    }

    /**
     * Pausing needs no work for this plate.
     */
    override fun onPause() = Unit

    /**
     * The mobile top-up plate has no status update, receipt or details controls, so these do
     * nothing.
     */
    override fun onCreate() = Unit

    /**
     * Attach and detach need no extra work here; the delegate already handles the plate view
     * itself.
     */
    override fun onAttach() = Unit

    override fun onDetach() = Unit
}
