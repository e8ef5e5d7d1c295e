/*
 * Drives the Moneta and Mos.ru payment plates shown inside a mail. When the plate becomes the one
 * actually showing, a MonetaViewModel is built from the current payment meta, but only if the meta
 * passes the skin, URL and amount/provider checks. onPause re-reads the meta from the info
 * provider, shows status-specific views and reports status transitions to analytics. An expanded
 * flag travels through the shared bundle: restoreState and saveState write it, and readExpandState
 * turns it into an ExpandState. Almost every user action also sends an analytics event carrying
 * the same merchant, order and account fields.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import android.content.Context
import android.os.Bundle
import com.fly.app.mail.R
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.MonetaPaymentUrlMaker
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MonetaViewPresenterImpl", logLevel = Level.D)
class MonetaViewPresenterImpl(
    override val view: MonetaViewPresenter.View,
    infoProvider: PlatePresenter.InfoProvider,
    private val categoryProvider: MonetaViewPresenter.CategoryProvider,
    googlePayHelper: GooglePayHelper,
    context: Context,
    placeOfShowing: PlaceOfShowing,
    interactorFactory: InteractorFactory,
    platesNavigator: PlatesNavigator
) : AbstractPlatePresenter(
    context,
    infoProvider,
    googlePayHelper,
    placeOfShowing,
    platesNavigator,
    interactorFactory
), MonetaViewPresenter {

    /**
     * Read once at construction; if blank, isMetaSupported rejects every meta, so no plate model
     * is ever shown and openPaymentCenter has nothing useful to open.
     */
    private val paymentCenterUrl: String = configuration.paymentCenterUrl

    // Moneta plates need an amount or a provider, other plates need an amount
    private fun MailPaymentsMeta.isValid() =
        if (this.isMonetaSkin()) {
            // A MONETA meta with a blank amount but provider "X" is valid; a MOS_RU meta with the
            // same fields is not, because only the amount counts for it.
            !amount.isNullOrBlank() || !provider.isNullOrBlank()
        } else {
            !amount.isNullOrBlank()
        }

    private fun collapseView() {
        view.hideProgress()
        analytics.onMonetaViewCollapsed(
            merchant, orderId, senderAccount,
            statusName, account, placeName
        )
    }

    private fun expandView() {
        view.showProgress()
        analytics.onMonetaViewExpanded(
            merchant, orderId, senderAccount,
            statusName, account, placeName
        )
    }

    /**
     * Three-way result: a missing key gives UNDEFINED, which keeps "never saved or restored"
     * distinct from an explicit false.
     */
    private fun readExpandState() = when {
        bundle.containsKey(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED) -> {
            when (bundle.getBoolean(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED, false)) {
                true -> ExpandState.EXPANDED
                false -> ExpandState.COLLAPSED
            }
        }
        else -> ExpandState.UNDEFINED
    }

    /**
     * Used when the category is null or has no transactionInfo; the !! throws if FINANCE itself
     * has none.
     */
    private fun resolveTransactionInfo() = categoryProvider.getCategory()?.transactionInfo
        ?: MailItemTransactionCategory.FINANCE.transactionInfo!!

    private fun notifyPaymentStatusChanged(from: MailPaymentsMeta.Status, to: MailPaymentsMeta.Status) {
        analytics.onMonetaViewPaymentStatusChanged(
            merchant, orderId, senderAccount,
            account, from.toString(), to.toString(), placeName
        )
    }

    private fun showMonetaModel(model: MonetaViewModel) {
        view.showViewModel(model)
        analytics.onMonetaViewShown(
            merchant, orderId, senderAccount,
            statusName, account, placeName
        )
    }

    /**
     * Builds the model only when meta exists and is supported; the provider is dropped (null) for
     * Mos.ru skins, and hasPaymentReceipt is true only for a non-blank linkReceiptPaid.
     */
    override fun setActualShowing(actual: Boolean) {
        super.setActualShowing(actual)
        paymentsMeta
            ?.takeIf { isMetaSupported(it) }
            ?.run {
                showMonetaModel(
                    MonetaViewModel(
                        resolveTransactionInfo(),
                        amount,
                        provider.takeIf { !isMosRuSkin() },
                        receiptData,
                        configuration.monetaViewMaxLines,
                        resolvePaymentStatus(this),
                        linkReceiptPaid.isNullOrBlank().not(),
                        readExpandState()
                    )
                )
            }
    }

    override fun openPaymentCenter() {
        openUrl(paymentCenterUrl)
        analytics.onMonetaViewPaymentCenterOpened(merchant, orderId, senderAccount, statusName, account, placeName)
    }

    /**
     * Payment starts only when meta exists, but the click is reported to analytics either way.
     */
    override fun onActionClicked() {
        paymentsMeta?.run(::startPayment)
        analytics.onMonetaViewPayButtonClicked(
            merchant, orderId, senderAccount,
            statusName, account, placeName
        )
    }

    override fun openPaymentUrl(paymentUrl: String) {
        // Mos.ru payment URLs open in a custom tab; every other skin uses the base behaviour.
        if (paymentsMeta.isMosRuSkin()) {
            navigator.openCustomTab(paymentUrl)
        } else {
            super.openPaymentUrl(paymentUrl)
        }
    }

    /**
     * The blank-URL check comes first, so the base check and isValid are skipped when no payment
     * center is configured.
     */
    override fun isMetaSupported(meta: MailPaymentsMeta): Boolean =
        paymentCenterUrl.isNotBlank() && super.isMetaSupported(meta) && meta.isValid()

    /**
     * Tags the base URL with a source: an attached view gives READ_EMAIL_REDESIGNED_PLATE on
     * READ_MAIL and INSIDE_THREAD_REDESIGNED_PLATE elsewhere; a detached view gives
     * READ_EMAIL_OLD_PLATE.
     */
    override fun buildPaymentUrl(paymentUrl: String): String {
        return super.buildPaymentUrl(paymentUrl)
            .let { paymentUrl ->
                if (view.isAttached()) {
                    val source = if (placeOfShowing === PlaceOfShowing.READ_MAIL) {
                        MonetaPaymentUrlMaker.Source.READ_EMAIL_REDESIGNED_PLATE

                    } else {
                        MonetaPaymentUrlMaker.Source.INSIDE_THREAD_REDESIGNED_PLATE
                    }
                    MonetaPaymentUrlMaker.buildPaymentUrl(
                        paymentUrl,
                        source
                    )
                } else {
                    MonetaPaymentUrlMaker.buildPaymentUrl(
                        paymentUrl,
                        MonetaPaymentUrlMaker.Source.READ_EMAIL_OLD_PLATE
                    )
                }
            }
    }

    /**
     * Only the MONETA and MOS_RU skins are accepted.
     */
    override fun isSkinSupported(skin: String) = when (skin) {
        PayFromLetterPlate.MONETA.skin -> {
            true
        }
        PayFromLetterPlate.MOS_RU.skin -> {
            true
        }
        else -> {
            false
        }
    }

    /**
     * Runs only when canShowPhotos is true; paymentsMeta is replaced with the provider's latest
     * value before filtering, so even an unsupported meta overwrites the stored one.
     */
    override fun onPause() {
        val canShowPhotos = view.canShowPhotos()
        if (canShowPhotos) {
            val prevStatus = paymentsMeta?.status
            paymentsMeta = infoProvider.mailPaymentsMeta
            paymentsMeta
                ?.let { meta ->
                    if (isMetaSupported(meta)) {
                        meta
                    } else {
                        null
                    }
                }?.run {
                    when (status) {
                        MailPaymentsMeta.Status.SUCCESS -> {
                            view.showPaymentReceiptButton(
                                linkReceiptPaid.isNullOrBlank().not()
                            )
                        }
                        MailPaymentsMeta.Status.AWAITING -> {
                            view.showAwaitingStatus()
                        }
                        MailPaymentsMeta.Status.ERROR -> {
                            view.showActionView(resolveActionView(this))
                            // Shows the failure message only on entering ERROR, so repeated calls
                            // while still in ERROR stay silent.
                            if (prevStatus !== MailPaymentsMeta.Status.ERROR) {
                                view.showMessage(
                                    R.string.mailview_plate_payment_failed
                                )
                            }

                        }
                        MailPaymentsMeta.Status.DEFAULT -> {
                            view.showActionView(resolveActionView(this))
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    // Nothing is reported on the first load, when prevStatus is null; for example,
                    // AWAITING followed by SUCCESS reports AWAITING→SUCCESS.
                    prevStatus?.run {
                        if (status !== prevStatus) {
                            notifyPaymentStatusChanged(prevStatus, status)
                        }
                    }
                }
        }
    }

    /**
     * Defaults to false when the key is absent, so after a restore readExpandState yields EXPANDED
     * or COLLAPSED, never UNDEFINED.
     */
    override fun restoreState(state: Bundle) {
        bundle.putBoolean(
            EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED,
            state.getBoolean(
                EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED,
                false
            )
        )
    }

    /**
     * Asks the info provider to refresh the payment info, then logs an update-status event.
     */
    override fun onCreate() {
        infoProvider.onInfoChanged()
        analytics.onMonetaViewUpdatePaymentStatusClicked(
            merchant, orderId, senderAccount,
            statusName, account, placeName
        )
    }

    /**
     * Refreshes the flag from view visibility only when canShowPhotos is true; the outgoing bundle
     * always gets a value, false if the flag was never set.
     */
    override fun saveState(out: Bundle) {
        if (view.canShowPhotos()) {
            bundle.putBoolean(
                EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED,
                view.isVisibleToUser()
            )
        }
        out.putBoolean(
            EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED,
            bundle.getBoolean(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED, false)
        )
    }

    /**
     * Opens the receipt link when one exists; the analytics event fires even without meta or a
     * link.
     */
    override fun onAttach() {
        paymentsMeta?.let { meta ->
            meta.linkReceiptPaid?.run {
                view.openUrl(this)
            }
        }

        analytics.onMonetaViewShowPaymentReceiptClicked(merchant, orderId, senderAccount, statusName, account, placeName)
    }

    /**
     * The Moneta plate has no details link, so this does nothing.
     */
    override fun onDetach() = Unit

    /**
     * A visible view hides progress and logs a collapse; otherwise progress is shown and an expand
     * is logged.
     */
    override fun onRefresh() {
        if (view.isVisibleToUser()) {
            collapseView()
        } else {
            expandView()
        }
    }

    /**
     * Nullable receiver, so callers such as openPaymentUrl can pass the possibly null paymentsMeta
     * directly.
     */
    private fun MailPaymentsMeta?.isMonetaSkin() =
        this?.skin == PayFromLetterPlate.MONETA.skin

    private fun MailPaymentsMeta?.isMosRuSkin() =
        this?.skin == PayFromLetterPlate.MOS_RU.skin

    companion object {
        /**
         * The same key is used in the presenter's bundle and in the saved-state bundle.
         */
        private const val EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED = "extra_is_moneta_view_content_expanded"
    }
}
