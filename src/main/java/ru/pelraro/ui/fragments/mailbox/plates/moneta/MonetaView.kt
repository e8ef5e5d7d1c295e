/*
 * Shows a payment plate inside a mail item: a title built from the amount or the provider, receipt
 * rows, an optional one-line summary, and a bottom area that switches between pay buttons, a
 * progress spinner, an awaiting label and a success label. setModel binds a MonetaViewModel by
 * rebuilding the receipt rows, choosing between a fixed and a wrap-content height, and then
 * applying the payment status. showAwaitingState, showActionView and showSuccessState can also be
 * called later to switch the status area alone. Each of them records paymentStatus, which the
 * status button's click handler reads to choose the presenter call. The drop-down behaviour comes
 * from DropDownPlate, which is fed through the overridden views, heights and collapse animation.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fly.app.mail.R
import ru.pelraro.mailapp.R as MailAppR

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.ui.fragments.mailbox.plates.DropDownPlate
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus

class MonetaView : DropDownPlate {
    /**
     * Rows this view added to receipt_data_container, tracked so that removeReceiptRows takes out
     * exactly these on a rebind and contentViews can make them transparent.
     */
    private val receiptLabels = mutableListOf<TextView>()
    /**
     * Must be assigned before the user can tap any button, because every click listener calls it
     * and reading an unset lateinit throws.
     */
    lateinit var presenter: MonetaViewPresenter

    /**
     * Set by bindModel from shouldShowSummary; it chooses the fixed height in expandContent and
     * the target height of the collapse animation.
     */
    private var summaryVisible = false

    /**
     * Fixed heights read from resources once per view: this one without the summary line, the next
     * one with it.
     */
    override val collapsedHeight: Int = resources.getDimensionPixelSize(R.dimen.moneta_view_main_content_height)
    private val expandedHeight: Int = resources.getDimensionPixelSize(R.dimen.moneta_view_main_content_height_with_summary)

    /**
     * Last status applied by one of the show methods; it starts as Default, so the status button
     * does nothing until a state is shown.
     */
    private var paymentStatus: PlatePaymentStatus = PlatePaymentStatus.Default()
    private var model: MonetaViewModel? = null

    constructor(context: Context) : this(context, null)

    /**
     * Inflates the layout into this view, then wires each button to the presenter; the listeners
     * only run on tap, so presenter may still be unset at this point.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        addView(
            inflate(
                context,
                R.layout.mailview_moneta_view, null
            )
        )

        // Tints the left compound drawable of the success label with the success colour; SRC_IN
        // keeps the icon's shape and replaces its colours.
        findViewById<TextView>(MailAppR.id.payment_success_label).compoundDrawables[0].colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(
                context,
                R.color.success
            ), PorterDuff.Mode.SRC_IN)
        findViewById<View>(MailAppR.id.moneta_plate).setOnClickListener {
            presenter.onRefresh()
        }
        findViewById<TextView>(MailAppR.id.pay_button).setOnClickListener {
            presenter.onActionClicked()
        }
        findViewById<RelativeLayout>(MailAppR.id.google_pay_button).setOnClickListener {
            presenter.onStop()
        }
        findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).setOnClickListener {
            // One button serves two states: in Awaiting it shows the spinner, disables itself and
            // calls presenter.onCreate, and in Success it calls onAttach; a tap in Default is
            // ignored.
            when(paymentStatus){
                is PlatePaymentStatus.Default -> return@setOnClickListener
                PlatePaymentStatus.Awaiting -> {
                    showLoadingState()
                    setUpdateButtonEnabled(false)
                    presenter.onCreate()
                }
                PlatePaymentStatus.Success -> {
                    presenter.onAttach()
                }
            }
        }
        findViewById<TextView>(MailAppR.id.payment_center_button).setOnClickListener {
            presenter.openPaymentCenter()
        }
    }

    /**
     * Adds the provider first as a company row when asked and non-blank, then receipt entries in
     * map order until the count reaches maxLines. The provider row counts toward that limit and is
     * added even when maxLines is 0. Example: maxLines 3, provider shown and four entries gives
     * the provider plus two entries and returns 3.
     */
    private fun addReceiptRows(
        model: MonetaViewModel,
        withProvider: Boolean
    ): Int {
        var addedCount = 0

        if (withProvider) {
            model.provider
                ?.takeIf { it.isNotBlank() }
                ?.let { provider ->
                    val companyLabel = context.getString(R.string.mailview_plate_company_label)
                    val row = createReceiptRow(companyLabel, provider)
                    receiptLabels.add(row)
                    findViewById<LinearLayout>(MailAppR.id.receipt_data_container).addView(row)
                    addedCount++
                }
        }

        for ((key, value) in model.receiptData) {
            if (addedCount >= model.maxLines) break

            val row = createReceiptRow(key, value)
            receiptLabels.add(row)
            findViewById<LinearLayout>(MailAppR.id.receipt_data_container).addView(row)
            addedCount++
        }

        return addedCount
    }

    /**
     * Order matters: rows are removed before being re-added so a rebind does not duplicate them,
     * summaryVisible is set before the height is chosen, and the status methods run before the
     * receipt-section check because they set the status button's visibility.
     */
    private fun bindModel(model: MonetaViewModel) {
        model.transactionInfo.let { info ->
            showTransactionIcon(info)
        }

        // hasAmount is true when amount is null or blank; a non-blank amount fills the title with
        // the bill text and yields false.
        val hasAmount = model.amount?.let {
            if (it.isNotBlank()) {
                findViewById<TextView>(MailAppR.id.bill_title).text = context.getString(R.string.moneta_bill_text, it)
                false
            } else true
        } ?: true

        // Without a usable amount the provider moves into the title, so it is not repeated as a
        // receipt row or in the summary (withProvider = !hasAmount).
        if (hasAmount)
            findViewById<TextView>(MailAppR.id.bill_title).text = model.provider

        removeReceiptRows()

        val maxRowsLimit = addReceiptRows(model, withProvider = !hasAmount)

        findViewById<TextView>(MailAppR.id.moneta_summary).visibility = View.GONE

        if (shouldShowSummary(model, hasAmount)) {
            findViewById<TextView>(MailAppR.id.moneta_summary).text = buildSummaryText(model, withProvider = !hasAmount)
            summaryVisible = true
        } else {
            summaryVisible = false
        }

        findViewById<View>(MailAppR.id.hidden_content_divider).visibility = View.GONE

        // Fixed height (expandContent) for COLLAPSED, or for UNDEFINED with two or more rows;
        // wrap-content (collapseContent) for EXPANDED, or for UNDEFINED with at most one row.
        if (model.expandState != ExpandState.EXPANDED && (maxRowsLimit > 1 || model.expandState == ExpandState.COLLAPSED))
            expandContent()
        else
            collapseContent()

        when(model.paymentStatus) {
            PlatePaymentStatus.Awaiting -> {
                showAwaitingState()
            }
            PlatePaymentStatus.Success -> {
                showSuccessState(model.hasPaymentReceipt)
            }
            is PlatePaymentStatus.Default -> {
                showActionView(model.paymentStatus.actionView)
            }
        }

        // Visible when at least one row was added, or when the status method just applied showed
        // the status button.
        if (maxRowsLimit > 0 || findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).visibility == VISIBLE) {
            findViewById<View>(MailAppR.id.receipt_section).visibility = View.VISIBLE
        } else {
            findViewById<View>(MailAppR.id.receipt_section).visibility = View.GONE
        }
    }

    /**
     * The parameter receives hasAmount, which is true when the provider sits in the title.
     * Example: one receipt entry with the provider in the title gives false, the same entry with
     * the provider as a row gives true, and two or more entries always give true.
     */
    private fun shouldShowSummary(
        model: MonetaViewModel,
        providerInHeader: Boolean
    ): Boolean {
        return model.receiptData.size > 1 ||
                (model.receiptData.isNotEmpty() && !providerInHeader)
    }

    /**
     * Formats key and value through a string template and colours the first key.length + 1
     * characters in the secondary colour. That covers the key and the one character after it when
     * the template starts with the key. The text size is in pixels from a dimension, and the top
     * margin comes from another dimension.
     */
    private fun createReceiptRow(key: String, value: String): TextView {
        val textSize = resources.getDimension(R.dimen.mail_view_plate_main_text_size)
        val rowText = context.getString(R.string.moneta_receipt_data_template, key, value)
        val spannableText = SpannableString(rowText).apply {
            val attentionColor = ContextCompat.getColor(context, R.color.text_secondary)
            setSpan(ForegroundColorSpan(attentionColor), 0, key.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return TextView(context).apply {
            setText(spannableText, TextView.BufferType.SPANNABLE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setLineSpacing(0f, 1.2f)
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, resources.getDimensionPixelSize(R.dimen.mail_view_plate_space_between_labels), 0, 0)
            }
        }
    }

    /**
     * Joins the non-blank provider, when requested, and every receipt value with ", ", without
     * applying maxLines. Example: provider P and values a and b give "P, a, b"; without the
     * provider the result is "a, b".
     */
    private fun buildSummaryText(model: MonetaViewModel, withProvider: Boolean): String {
        val buffer = StringBuilder()
        var added = 0
        if (withProvider) {
            model.provider?.takeIf { it.isNotBlank() }?.let {
                buffer.append(it)
                added++
            }
        }
        for (entry in model.receiptData.values) {
            // Post-increment, so the first item gets no separator; after a provider, added is
            // already 1, so the first value gets one.
            if (added++ > 0) buffer.append(", ")
            buffer.append(entry)
        }
        return buffer.toString()
    }

    /**
     * Fixes the main content to a set height, the larger one when the summary shows, and makes the
     * receipt rows, the payment center label and the status button fully transparent.
     */
    private fun expandContent() {
        if (summaryVisible) {
            findViewById<TextView>(MailAppR.id.moneta_summary).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(MailAppR.id.moneta_main_content).layoutParams.height =
                expandedHeight
        } else {
            findViewById<ConstraintLayout>(MailAppR.id.moneta_main_content).layoutParams.height = collapsedHeight
        }

        contentViews.forEach { it.alpha = 0f }
    }

    /**
     * Lets the main content grow to fit everything, turns the arrow upside down and shows the
     * divider; the summary stays hidden as bindModel left it.
     */
    private fun collapseContent() {
        findViewById<ConstraintLayout>(MailAppR.id.moneta_main_content).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<ImageView>(MailAppR.id.arrow_expand_content).rotation = -180f
        findViewById<View>(MailAppR.id.hidden_content_divider).visibility = View.VISIBLE
    }

    /**
     * Enables or disables the status button and greys its text while it is disabled.
     */
    private fun setUpdateButtonEnabled(enabled: Boolean) {
        findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).isEnabled = enabled
        val textColor = if(enabled) ContextCompat.getColor(context, R.color.contrast_primary)
        else ContextCompat.getColor(context, R.color.text_secondary)
        findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).setTextColor(textColor)
    }

    /**
     * If the drawable cannot be loaded (null), the icon stays as it was.
     */
    private fun showTransactionIcon(transactionInfo: MailItemTransactionCategory.TransactionInfo) {
        context.getDrawable(transactionInfo.iconRes)?.apply {
            setTint(ContextCompat.getColor(context, transactionInfo.colorRes))
            findViewById<ImageView>(MailAppR.id.transaction_icon).setImageDrawable(this)
        }
    }

    /**
     * Removes only the tracked rows, leaving any other children of the container in place.
     */
    private fun removeReceiptRows() {
        receiptLabels.forEach { findViewById<LinearLayout>(MailAppR.id.receipt_data_container).removeView(it) }
        receiptLabels.clear()
    }

    private fun showGooglePayButton(isGooglePay: Boolean) {
        if (isGooglePay){
            findViewById<TextView>(MailAppR.id.pay_button).visibility = View.GONE
            findViewById<RelativeLayout>(MailAppR.id.google_pay_button).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(MailAppR.id.pay_button).visibility = View.VISIBLE
            findViewById<RelativeLayout>(MailAppR.id.google_pay_button).visibility = View.GONE
        }
    }

    /**
     * Hides every action and label and shows the spinner; paymentStatus does not change, and the
     * spinner stays until a show method calls hideProgress.
     */
    private fun showLoadingState() {
        findViewById<TextView>(MailAppR.id.pay_button).visibility = View.GONE
        findViewById<RelativeLayout>(MailAppR.id.google_pay_button).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.payment_awaiting_label).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.payment_success_label).visibility = View.GONE
        findViewById<ProgressBar>(MailAppR.id.payment_progress).visibility = View.VISIBLE
    }

    /**
     * A null model is stored but leaves the current display unchanged.
     */
    fun setModel(value: MonetaViewModel?) {
        model = value
        model?.let {
            bindModel(it)
        }
    }

    /**
     * Shows the awaiting label and turns the status button into an enabled update-status button,
     * whose tap then takes the Awaiting branch of its click handler.
     */
    fun showAwaitingState() {
        paymentStatus = PlatePaymentStatus.Awaiting
        hideProgress()
        setUpdateButtonEnabled(true)
        findViewById<TextView>(MailAppR.id.pay_button).visibility = View.GONE
        findViewById<RelativeLayout>(MailAppR.id.google_pay_button).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.payment_awaiting_label).visibility = View.VISIBLE
        findViewById<TextView>(MailAppR.id.payment_success_label).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).visibility = View.VISIBLE
        findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).text = context.getString(R.string.mailview_plate_update_payment_status)
        restoreExpanded()
    }

    /**
     * UnknownYet shows the spinner; any other action shows exactly one of the pay button and the
     * Google Pay button. The status button is hidden in this state.
     */
    fun showActionView(actionView: PlatePaymentStatus.ActionView) {
        paymentStatus = PlatePaymentStatus.Default(actionView)
        if (actionView == PlatePaymentStatus.ActionView.UnknownYet) {
            showLoadingState()
        } else {
            hideProgress()
            showGooglePayButton(actionView == PlatePaymentStatus.ActionView.GooglePayButton)
        }
        setUpdateButtonEnabled(true)
        findViewById<TextView>(MailAppR.id.payment_awaiting_label).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.payment_success_label).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).visibility = View.GONE
        restoreExpanded()
    }

    /**
     * The status button is shown as a receipt button only when a receipt exists, and its tap then
     * reaches presenter.onAttach.
     */
    fun showSuccessState(hasPaymentReceipt: Boolean) {
        paymentStatus = PlatePaymentStatus.Success
        hideProgress()
        setUpdateButtonEnabled(true)
        findViewById<TextView>(MailAppR.id.pay_button).visibility = View.GONE
        findViewById<RelativeLayout>(MailAppR.id.google_pay_button).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.payment_awaiting_label).visibility = View.GONE
        findViewById<TextView>(MailAppR.id.payment_success_label).visibility = View.VISIBLE
        if (hasPaymentReceipt) {
            findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).visibility = View.VISIBLE
            findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).text = context.getString(R.string.mailview_plate_show_receipt)
        } else {
            findViewById<TextView>(MailAppR.id.show_receipt_or_update_status).visibility = View.GONE
        }
        restoreExpanded()
    }

    /**
     * INVISIBLE keeps the summary's space in the layout, which GONE would not.
     */
    override fun hide() {
        super.hide();
        findViewById<TextView>(MailAppR.id.moneta_summary).visibility = View.INVISIBLE
    }

    /**
     * Captures the measured height at creation and shrinks the container linearly to the fixed
     * height, requesting a layout on each frame. Example: from 600 px to 200 px, at
     * interpolatedTime 0.5 the height is 600 - 200 = 400 px.
     */
    override fun createCollapseAnimation(): Animation {
        val initHeight = container.measuredHeight;
        val targetHeight = if(summaryVisible) expandedHeight else collapsedHeight
        return object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                container.layoutParams.height = initHeight - (interpolatedTime * (initHeight - targetHeight)).toInt()
                container.requestLayout()
            }
        }
    }

    /**
     * Built anew on each read: the receipt rows plus the payment center label and the status
     * button.
     */
    override val contentViews: Array<View> get() {
        val views = mutableListOf<View>()
        views.addAll(receiptLabels)
        views.add(findViewById<TextView>(MailAppR.id.payment_center_label))
        views.add(findViewById<TextView>(MailAppR.id.show_receipt_or_update_status))
        return views.toTypedArray()
    }

    /**
     * Shows the summary whenever it holds text, after the base class has finished collapsing.
     */
    override fun onCollapsed() {
        super.onCollapsed()
        if (findViewById<TextView>(MailAppR.id.moneta_summary).text.isNotEmpty())
            findViewById<TextView>(MailAppR.id.moneta_summary).visibility = View.VISIBLE
    }

    override val arrowView get() = findViewById<ImageView>(MailAppR.id.arrow_expand_content)
    override val indicatorView: View get() = findViewById<View>(MailAppR.id.hidden_content_divider)
    override val container: ViewGroup get() = findViewById<ConstraintLayout>(MailAppR.id.moneta_main_content)
    /**
     * Compares the laid-out height, not the layout params: only content taller than the larger
     * fixed height counts as expanded, and a view not yet laid out (height 0) reads as not
     * expanded.
     */
    override val isExpanded: Boolean get() =
        findViewById<ConstraintLayout>(MailAppR.id.moneta_main_content).height > expandedHeight

    /**
     * Called by each show method except on the UnknownYet path, which shows the spinner instead.
     */
    private fun hideProgress() {
        findViewById<ProgressBar>(MailAppR.id.payment_progress).visibility = View.GONE
    }
}
