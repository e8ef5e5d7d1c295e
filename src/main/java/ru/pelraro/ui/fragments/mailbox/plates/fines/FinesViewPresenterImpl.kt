/*
 * Drives a fines payment plate shown inside a letter, turning MailPaymentsMeta into either a
 * redesigned view model or the older FinesViewModel, chosen by isPlateEnabled(). setActualShowing
 * renders the plate from the current paymentsMeta, while onPause reloads the meta from
 * infoProvider and refreshes whichever plate the view reports. Both paths render only meta that
 * passes isMetaSupported, which requires a non-blank detailed URL and amount. Each action handler
 * opens a link, the photos or a payment and reports an analytics event. The expanded flag moves
 * between the inherited bundle and saved state through saveState and restoreState, and
 * showOldPlate reads it back.
 */
package ru.pelraro.ui.fragments.mailbox.plates.fines

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.fly.app.mail.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.pelraro.config.Configuration
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.ui.fragments.mailbox.plates.redesign.RedesignViewModel
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.Chip
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.DiscountUntilChip
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.ExpiredChip
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.InProgressChip
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.PaidChip
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.combine

/**
 * Presenter for plates whose skin is the fines view; most numbers and links come from the
 * inherited paymentsMeta, and most handlers end with an analytics call that passes the inherited
 * merchant, order, status, account and place fields.
 */
@LogConfig(logLevel = Level.D, logTag = "FinesViewPresenterImpl")
open class FinesViewPresenterImpl(
    override val view: FinesViewPresenter.View,
    infoProvider: PlatePresenter.InfoProvider,
    googlePayHelper: GooglePayHelper,
    context: Context,
    placeOfShowing: PlaceOfShowing,
    interactorFactory: InteractorFactory,
    platesNavigator: PlatesNavigator
) : AbstractPlatePresenter(context, infoProvider, googlePayHelper, placeOfShowing, platesNavigator, interactorFactory), FinesViewPresenter {

    /**
     * Only the exact skin string of PayFromLetterPlate.FINES_VIEW matches; any other skin,
     * including one that differs only in case, is rejected.
     */
    override fun isSkinSupported(skin: String) = skin == PayFromLetterPlate.FINES_VIEW.skin

    /**
     * Pattern used only by formatDate for the violation date in the redesigned details list.
     */
    private val Format = "dd MMM yyyy"

    /**
     * Finer split of the payment status that also records whether the discounted price applies;
     * resolveDetailedStatus is the only place that produces it.
     */
    private enum class PaymentStatusDetailed {
        CAN_BE_PAID_WITH_DISCOUNT,
        CAN_BE_PAID_WITHOUT_DISCOUNT,
        IN_PROGRESS_WITH_DISCOUNT,
        IN_PROGRESS_WITHOUT_DISCOUNT,
        ALREADY_PAID
    }

    /**
     * Main amount on the redesigned plate: the discounted amount while the discount applies, the
     * full amount otherwise, and for a paid fine whichever amount getPaidText says was charged; a
     * missing amount becomes an empty string.
     */
    private val MailPaymentsMeta.amountForPresentationDetailed: String
        get() {
            return when (resolveDetailedStatus(this)) {
                PaymentStatusDetailed.CAN_BE_PAID_WITH_DISCOUNT, PaymentStatusDetailed.IN_PROGRESS_WITH_DISCOUNT -> amountWithDiscount.orEmpty()
                PaymentStatusDetailed.CAN_BE_PAID_WITHOUT_DISCOUNT, PaymentStatusDetailed.IN_PROGRESS_WITHOUT_DISCOUNT -> amount.orEmpty()
                PaymentStatusDetailed.ALREADY_PAID -> getPaidText(this)
            }
        }

    /**
     * Secondary amount shown next to the main one: in the discount states it is the full amount,
     * so the plate carries both prices, and in every other state there is none.
     */
    private val MailPaymentsMeta.discountAmount: String?
        get() {
            return when (resolveDetailedStatus(this)) {
                PaymentStatusDetailed.CAN_BE_PAID_WITH_DISCOUNT, PaymentStatusDetailed.IN_PROGRESS_WITH_DISCOUNT -> amount
                PaymentStatusDetailed.CAN_BE_PAID_WITHOUT_DISCOUNT, PaymentStatusDetailed.IN_PROGRESS_WITHOUT_DISCOUNT, PaymentStatusDetailed.ALREADY_PAID -> null
            }
        }

    /**
     * The configured plate skin, sent to analytics as the account name.
     */
    private fun getAccountName(): String {
        return configuration.gibddPlateSkin.toString()
    }

    /**
     * An empty photo list disables photos whatever the config says; otherwise the config decides
     * between the two auth modes, and any other config value also disables them.
     */
    private fun createPhotos(meta: MailPaymentsMeta): RedesignViewModel.Photos {
        val photosConfig = configuration.redesignPaymentPlates.photos
        return when {
            meta.photos.isEmpty() -> RedesignViewModel.Photos.Disabled
            photosConfig == Configuration.RedesignPaymentPlatesConfig.PhotosConfig.NO_AUTH -> RedesignViewModel.Photos.NoAuth(meta.photos)
            photosConfig == Configuration.RedesignPaymentPlatesConfig.PhotosConfig.WITH_AUTH -> RedesignViewModel.Photos.WithAuth(meta.photos)
            else -> RedesignViewModel.Photos.Disabled
        }
    }

    /**
     * A LinkedHashMap keeps the rows in insertion order: date, car number, violation, address.
     * Each row is added only when its value is usable, so a meta with just a car number yields a
     * one-row map.
     */
    private fun buildDetails(meta: MailPaymentsMeta): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>().apply {
            // The violation date must be whole digits, read as Unix seconds, before it is
            // formatted; other text is left out rather than shown raw.
            if (meta.dateViolation.isDigitsOnly()) {
                put(getFormattedString(R.string.fines_view_violation_date), meta.dateViolation.formatDate())
            }
            meta.carNumber?.takeIf { it.isNotBlank() }?.let {
                put(getFormattedString(R.string.fines_view_car_number), it)
            }
            meta.articleKoapDescription?.takeIf { it.isNotBlank() }?.let {
                put(getFormattedString(R.string.fines_view_violation), it)
            }
            meta.violationPlace?.takeIf { it.isNotBlank() }?.let {
                put(getFormattedString(R.string.fines_view_address), it)
            }
        }
    }

    /**
     * Null or blank input gives false, and any non-digit fails, so "12a" and "-5" are both
     * rejected.
     */
    private fun String?.isDigitsOnly(): Boolean {
        return !isNullOrBlank() && all { it.isDigit() }
    }

    /**
     * The discount variants are chosen only by hasValidPaymentLink. Awaiting maps to in progress,
     * Success to paid, and every other status, including Default and any error status, to can be
     * paid.
     */
    private fun resolveDetailedStatus(meta: MailPaymentsMeta): PaymentStatusDetailed {
        return when (resolvePaymentStatus(meta)) {
            PlatePaymentStatus.Awaiting -> {
                if (hasValidPaymentLink(meta)) PaymentStatusDetailed.IN_PROGRESS_WITH_DISCOUNT else PaymentStatusDetailed.IN_PROGRESS_WITHOUT_DISCOUNT
            }
            PlatePaymentStatus.Success -> PaymentStatusDetailed.ALREADY_PAID
            else -> {
                if (hasValidPaymentLink(meta)) PaymentStatusDetailed.CAN_BE_PAID_WITH_DISCOUNT else PaymentStatusDetailed.CAN_BE_PAID_WITHOUT_DISCOUNT
            }
        }
    }

    /**
     * Counts photo URLs for analytics; the disabled variant counts as zero.
     */
    private fun countPhotos(photos: RedesignViewModel.Photos): Int {
        return when (photos) {
            is RedesignViewModel.Photos.NoAuth -> photos.urls.size
            is RedesignViewModel.Photos.WithAuth -> photos.urls.size
            else -> 0
        }
    }

    /**
     * Amount actually charged for a paid fine. Without both a discount deadline and a discounted
     * amount it is the full amount. Otherwise the payment time (doneDate in Unix seconds, or now
     * if missing or not a number) is compared with the deadline: done 100 and deadline 200 gives
     * the discounted amount, done 200 and deadline 200 gives the full amount.
     */
    private fun getPaidText(meta: MailPaymentsMeta): String {
        if (meta.dateDeadlineDiscount.isNullOrBlank() || meta.amountWithDiscount.isNullOrBlank()) {
            // The amount is non-null here because this method is only reached from
            // buildRedesignViewModel, whose callers first pass isMetaSupported, which requires a
            // non-blank amount.
            return meta.amount!!
        }
        val doneTime = meta.doneDate?.toLongOrNull() ?: (System.currentTimeMillis() / 1000)
        val discountTime = meta.dateDeadlineDiscount.toLong()
        return if (doneTime < discountTime) meta.amountWithDiscount else meta.amount!!
    }

    /**
     * After the base class updates its showing state, the plate is rendered only for present,
     * supported meta, in the redesigned or the old layout.
     */
    override fun setActualShowing(actualShowing: Boolean) {
        super.setActualShowing(actualShowing)
        paymentsMeta?.takeIf { isMetaSupported(it) }?.let {
            if (isPlateEnabled()) showRedesignedPlate(it) else showOldPlate(it)
        }
    }

    /**
     * Opens the paid receipt link when the letter has one and logs a warning otherwise; the
     * analytics event is sent in both cases.
     */
    override fun onAttach() {
        val linkFromLetter = paymentsMeta?.linkReceiptPaid
        if (!linkFromLetter.isNullOrBlank()) {
            log.i("Opening link receipt paid in browser")
            view.openUrl(linkFromLetter)
        } else {
            log.w("Link receipt paid is null or blank!")
        }
        analytics.onFinesViewShowPaymentReceiptClicked(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Opens the meta's photos and reports the show-photos event.
     */
    override fun onPaymentReceiptRequested() {
        paymentsMeta?.let { view.openPhotos(it.photos) }
        analytics.onFinesViewShowPhotosClicked(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Opens the configured in-app help URL, not a URL from the meta.
     */
    override fun onPaymentDetailsRequested() {
        openUrl(configuration.inAppHelpUrl)
        analytics.onFinesViewCheckFinesClicked(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Starts payment through the base class when meta exists; the pay-button event is sent even
     * when it does not.
     */
    override fun onActionClicked() {
        paymentsMeta?.let { startPayment(it) }
        analytics.onFinesViewPayButtonClicked(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * The analytics event records how full the plate is: chip, detail-row and photo counts, with a
     * null detail map counted as zero.
     */
    private fun showRedesignedPlate(meta: MailPaymentsMeta) {
        val model = buildRedesignViewModel(meta)
        view.showRedesign(model)
        analytics.onRedesignedPaymentPlateShown(
            merchant,
            orderId,
            statusName,
            placeName,
            canShowMap(meta),
            model.chips.size,
            model.keyValuePairs?.size ?: 0,
            countPhotos(model.photos),
            hasValidPaymentLink(meta)
        )
    }

    /**
     * An alert is shown only for an unpaid Default status whose deadline has passed; awaiting or
     * paid fines never get the alert background.
     */
    private fun shouldShowAlert(meta: MailPaymentsMeta): Boolean {
        return resolvePaymentStatus(meta) is PlatePaymentStatus.Default && meta.isExpired
    }

    /**
     * RedesignViewModel takes these values by position, so the argument order below must match its
     * constructor. The last argument tells the view whether a paid receipt link exists.
     */
    private fun buildRedesignViewModel(meta: MailPaymentsMeta): RedesignViewModel {
        val amount = meta.amountForPresentationDetailed
        val discount = meta.discountAmount
        val googlePayAllowed = canUseGooglePay(meta)
        val bgStyle = meta.getBackground()
        val showMap = canShowMap(meta)
        val finesIcon = R.drawable.ic_police_round
        val description = getFormattedString(R.string.fines_view_description)
        val chips = buildChips(meta)
        val resolvedStatus = resolvePaymentStatus(meta)
        val details = buildDetails(meta)
        val photos = createPhotos(meta)
        return RedesignViewModel(
            bgStyle,
            showMap,
            formatAmount(amount),
            discount?.let { formatAmount(it) },
            finesIcon,
            description,
            chips,
            resolvedStatus,
            googlePayAllowed,
            details,
            photos,
            !meta.linkReceiptPaid.isNullOrBlank()
        )
    }

    /**
     * Status chips are inserted at the front of the list from the inherited chips property, and
     * that same list is returned; statuses other than Default, Awaiting and Success add nothing.
     */
    private fun buildChips(meta: MailPaymentsMeta): MutableList<Chip> {
        val chips = this.chips
        when (resolvePaymentStatus(meta)) {
            is PlatePaymentStatus.Default -> chips.addAll(0, buildDefaultChips(meta))
            PlatePaymentStatus.Awaiting -> chips.add(0, InProgressChip())
            PlatePaymentStatus.Success -> chips.add(0, PaidChip())
            else -> { }
        }
        return chips
    }

    /**
     * Both chips are inserted at index 0, so when both apply the discount chip ends up before the
     * expired chip.
     */
    private fun buildDefaultChips(meta: MailPaymentsMeta): MutableList<Chip> =
        mutableListOf<Chip>().apply {
            if (meta.isExpired) {
                add(0, ExpiredChip())
            }
            if (hasValidPaymentLink(meta)) {
                add(0, DiscountUntilChip(meta.dateDeadlineDiscount!!.toLong()))
            }
        }

    /**
     * Expired means a deadline is set and isTimestampInFuture reports it is not in the future;
     * with no deadline a fine never counts as expired.
     */
    private val MailPaymentsMeta.isExpired: Boolean
        get() = !dateDeadline.isNullOrBlank() && !isTimestampInFuture(dateDeadline)

    /**
     * Picks the alert background exactly when shouldShowAlert holds, otherwise the ordinary one.
     */
    private fun MailPaymentsMeta.getBackground(): RedesignViewModel.Background {
        return if (shouldShowAlert(this)) {
            RedesignViewModel.Background.ALERT
        } else {
            RedesignViewModel.Background.ORDINARY
        }
    }

    /**
     * Without an amount nothing is shown and no analytics are sent. The expanded flag comes from
     * the bundle that restoreState and saveState fill.
     */
    private fun showOldPlate(meta: MailPaymentsMeta) {
        val amount = meta.amount ?: return
        val finesViewModelBuilder = FinesViewModel.Companion.Builder()
            .setAmount(amount)
            .setAmountWithDiscount(meta.amountWithDiscount)
            .setDiscountDeadline(meta.dateDeadlineDiscount.formatDateInDots())
            .setDescription(meta.articleKoapDescription)
            .setDocumentNumber(meta.ctc)
            .setViolationPlace(meta.violationPlace)
            .setSkin(configuration.gibddPlateSkin)
            .setShowPhotosEnabled(meta.photos.isNotEmpty())
            .setPaymentStatus(resolvePaymentStatus(meta))
            .setHasPaymentReceipt(!meta.linkReceiptPaid.isNullOrBlank())
            .setShowExpanded(bundle.getBoolean(EXTRA_IS_FINES_VIEW_CONTENT_EXPANDED, false))
            .setWithDiscount(hasValidPaymentLink(meta))
        // For a paid fine the discount flag set above is replaced: it holds only if a discounted
        // amount exists and payment came before the deadline, with the current time standing in
        // for a missing doneDate. Done at 150 with a deadline of 100 gives false.
        val deadlineUnixSeconds = meta.dateDeadlineDiscount
        if (meta.status == MailPaymentsMeta.Status.SUCCESS && !deadlineUnixSeconds.isNullOrBlank()) {
            val paymentUnixSeconds = meta.doneDate ?: (System.currentTimeMillis() / 1000).toString()
            val paidBeforeDeadline = paymentUnixSeconds.toLong() < deadlineUnixSeconds.toLong()
            finesViewModelBuilder.setWithDiscount(meta.amountWithDiscount.isNullOrBlank().not() && paidBeforeDeadline)
        }
        view.showModel(finesViewModelBuilder.build())
        analytics.onFinesViewShown(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Opens the meta's detailed URL and reports the find-out-more event.
     */
    override fun onDetach() {
        paymentsMeta?.let { openUrl(it.detailedURL!!) }
        analytics.onFinesViewFindOutMoreClicked(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Toggles on the view's visibility: visible goes to collapse, hidden goes to expand.
     */
    override fun onRefresh() {
        if (view.isVisibleToUser()) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Asks the view to show progress and reports the expanded event.
     */
    private fun expand() {
        view.showProgress()
        analytics.onFinesViewExpanded(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Asks the view to hide progress and reports the collapsed event.
     */
    private fun collapse() {
        view.hideProgress()
        analytics.onFinesViewCollapsed(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Tells the info provider its data changed and reports the update-status event.
     */
    override fun onCreate() {
        infoProvider.onInfoChanged()
        analytics.onFinesViewUpdateStatusClicked(merchant, getAccountName(), orderId, statusName, account, placeName)
    }

    /**
     * Adds to the base check a non-blank detailed URL and a non-blank amount; the non-null amount
     * lookups in this class depend on the amount part.
     */
    override fun isMetaSupported(meta: MailPaymentsMeta): Boolean {
        return super.isMetaSupported(meta) && !meta.detailedURL.isNullOrBlank() && !meta.amount.isNullOrBlank()
    }

    /**
     * The bundle is updated only while canShowPhotos() is true; otherwise the last stored value,
     * or false, is written to the output state.
     */
    override fun saveState(out: Bundle) {
        if (view.canShowPhotos()) {
            bundle.putBoolean(EXTRA_IS_FINES_VIEW_CONTENT_EXPANDED, view.isVisibleToUser())
        }
        out.putBoolean(EXTRA_IS_FINES_VIEW_CONTENT_EXPANDED, bundle.getBoolean(EXTRA_IS_FINES_VIEW_CONTENT_EXPANDED, false))
    }

    /**
     * The old status is read before paymentsMeta is replaced so refreshOldPlate can compare the
     * two. canShowPhotos is checked first, so the old-plate branch wins when both conditions hold.
     * Neither branch sends the shown event that showRedesignedPlate sends.
     */
    override fun onPause() {
        val oldStatus = paymentsMeta?.status
        paymentsMeta = infoProvider.mailPaymentsMeta
        log.i("Calling refreshViewState, old status = $oldStatus, new status = ${paymentsMeta?.status}")
        when {
            view.canShowPhotos() -> {
                log.i("Refreshing old plate")
                refreshOldPlate(oldStatus)
            }
            view.isAttached() -> {
                log.i("Refreshing redesigned plate")
                paymentsMeta?.takeIf { isMetaSupported(it) }?.let {
                    view.showRedesign(buildRedesignViewModel(it))
                }
            }
        }
    }

    /**
     * Copies the saved expanded flag, default false, into the bundle for showOldPlate to read.
     */
    override fun restoreState(state: Bundle) {
        state.run {
            val isExpanded = getBoolean(EXTRA_IS_FINES_VIEW_CONTENT_EXPANDED, false)
            bundle.putBoolean(EXTRA_IS_FINES_VIEW_CONTENT_EXPANDED, isExpanded)
        }
    }

    /**
     * Updates the old plate in place from the reloaded meta; unsupported or missing meta changes
     * nothing.
     */
    private fun refreshOldPlate(oldStatus: MailPaymentsMeta.Status?) {
        paymentsMeta?.takeIf { isMetaSupported(it) }?.let { meta ->
            when (meta.status) {
                // Awaiting hides the fines content.
                MailPaymentsMeta.Status.AWAITING -> view.hideFines()
                MailPaymentsMeta.Status.SUCCESS -> {
                    // Stays false unless combine runs its block. There is no current-time fallback
                    // here, unlike showOldPlate.
                    var paidWithDiscount = false
                    meta.doneDate.combine(meta.dateDeadlineDiscount?.takeUnless { it.isBlank() }) { doneDate, dateDeadlineDiscount ->
                        paidWithDiscount = meta.amountWithDiscount.isNullOrBlank().not() and
                            (doneDate.toLong() < dateDeadlineDiscount.toLong())
                    }
                    view.showPaymentState(!meta.linkReceiptPaid.isNullOrBlank(), paidWithDiscount)
                }
                MailPaymentsMeta.Status.DEFAULT -> view.showPhotosAction(meta.photos.isNotEmpty(), resolveActionView(meta))
                // The failure message is shown only on entering the error status, so repeated
                // refreshes in error do not repeat it; a null old status also counts as entering.
                MailPaymentsMeta.Status.ERROR -> {
                    view.showPhotosAction(meta.photos.isNotEmpty(), resolveActionView(meta))
                    if (oldStatus != MailPaymentsMeta.Status.ERROR) {
                        view.showMessage(R.string.mailview_plate_payment_failed)
                    }
                }
                else -> { }
            }
            // статус платежа изменился, в зависимости от этого надо разослать эвенты в аналитику
            if (oldStatus != null && meta.status != oldStatus) {
                notifyStatusChanged(oldStatus, meta.status)
            }
        }
    }

    /**
     * A null new status reaches analytics as the text "null".
     */
    private fun notifyStatusChanged(
        oldStatus: MailPaymentsMeta.Status,
        newStatus: MailPaymentsMeta.Status?
    ) {
        analytics.onFinesViewPaymentStatusChanged(
            merchant,
            getAccountName(),
            orderId,
            account,
            oldStatus.toString(),
            newStatus.toString(),
            placeName
        )
    }

    /**
     * Unix seconds are multiplied by 1000 to get milliseconds. Any periods in the formatted text,
     * such as those some locales add to short month names, are removed. Null or non-numeric input
     * gives an empty string.
     */
    private fun String?.formatDate(): String {
        return this?.toLongOrNull()?.let {
            SimpleDateFormat(Format, Locale.getDefault()).format(Date(it * 1000)).replace(".", "")
        }.orEmpty()
    }

    /**
     * Same seconds-to-milliseconds conversion with a numeric day.month.year pattern; null or
     * non-numeric input gives an empty string.
     */
    private fun String?.formatDateInDots(): String {
        return this?.toLongOrNull()?.let {
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it * 1000))
        }.orEmpty()
    }

    /**
     * Uses the pay-with-discount label when hasValidPaymentLink holds, else the base label.
     */
    @StringRes
    protected override fun getPayActionRes(meta: MailPaymentsMeta): Int
            = if (hasValidPaymentLink(meta)) R.string.pay_with_discount_action else super.getPayActionRes(meta)

    companion object {
        // One key serves both the presenter's own bundle and the saved state, so saveState,
        // restoreState and showOldPlate agree on the expanded flag.
        private const val EXTRA_IS_FINES_VIEW_CONTENT_EXPANDED = "extra_is_fines_view_content_expanded"
        private val log = Log.getLog(FinesViewPresenterImpl::class.java)
    }

}
