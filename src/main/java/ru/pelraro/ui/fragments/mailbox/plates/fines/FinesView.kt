/*
 * Shows a collapsible plate for one fine: the amount, with or without a discount, a document
 * number, a description, a violation place and the controls for three payment states. The
 * constructor inflates a fixed layout and routes clicks from five views to handlers. setModel
 * passes a FinesViewModel to bindModel, which fills and shows or hides the text views and then
 * calls one of showAwaitingStatus, showSuccessStatus or showDefaultStatus. Each of these records
 * paymentStatus, and the click handlers and showDetailsRow branch on that value later. The status
 * methods are public so the owner can change state without binding the model again.
 */
package ru.pelraro.ui.fragments.mailbox.plates.fines

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.R
import ru.pelraro.ui.fragments.mailbox.plates.DropDownPlate
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.uikit.view.FontButton
import ru.pelraro.uikit.view.FontTextView

class FinesView : DropDownPlate {

    /**
     * Must be assigned before the first click, because every handler calls it and reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: FinesViewPresenter

    /**
     * Kept so showSuccessStatus can reformat the amount when the discount flag changes after
     * binding; while it is null, format receives null.
     */
    private var viewModel: FinesViewModel? = null
    /**
     * Copied from the model in bindModel and overwritten by showSuccessStatus; showDefaultStatus
     * reads it to decide whether X and W come back.
     */
    private var withDiscount: Boolean = false
    /**
     * Starts as Default, so a click before any model is bound is dispatched as in the default
     * state.
     */
    private var paymentStatus: PlatePaymentStatus = PlatePaymentStatus.Default()
    /**
     * Read only by applySkinVisibility; stays COMPACT until a model is bound.
     */
    private var skin: Configuration.GibddPlateSkin = Configuration.GibddPlateSkin.COMPACT

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // The layout is inflated with no parent and then added as a child, so every findViewById
        // below searches that inflated hierarchy.
        addView(View.inflate(getContext(), com.fly.app.mail.R.layout.mailview_fines_view, null))
        // Tints the left compound drawable of T with the success color; SRC_IN keeps the
        // drawable's shape and replaces its colors. The layout must give T a left drawable,
        // because that array slot is dereferenced directly.
        findViewById<FontTextView>(R.id.T).compoundDrawables[0].colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                getContext(),
                com.fly.app.mail.R.color.success
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<View>(R.id.B).setOnClickListener(::onHeaderClick)
        findViewById<FontButton>(R.id.V).setOnClickListener(::onPayClick)
        findViewById<RelativeLayout>(R.id.E).setOnClickListener(::onGooglePayClick)
        findViewById<FontTextView>(R.id.p0).setOnClickListener(::onActionClick)
        findViewById<View>(R.id.R).setOnClickListener(::onDetailsClick)
    }

    /**
     * Looked up on every read and not cached; bindModel turns this same view by -180 degrees when
     * the plate starts expanded.
     */
    override val arrowView: View get() {
        return findViewById<ImageView>(R.id.i)
    }

    override val indicatorView: View get() {
        return findViewById(R.id.G)
    }

    override val container: ViewGroup get() {
        return findViewById<ConstraintLayout>(R.id.M)
    }

    /**
     * A new array of eight views is built on every read.
     */
    override val contentViews: Array<FontTextView> get() {
        return arrayOf(
            findViewById<FontTextView>(R.id.X),
            findViewById<FontTextView>(R.id.D),
            findViewById<FontTextView>(R.id.w),
            findViewById<FontTextView>(R.id.r),
            findViewById<FontTextView>(R.id.u0),
            findViewById<FontTextView>(R.id.W),
            findViewById<FontTextView>(R.id.p0),
            findViewById<FontTextView>(R.id.Q)
        )
    }

    /**
     * Compares the container's laid-out height with collapsedHeight. Before the first layout the
     * height is 0, so this reports false; with collapsedHeight 120 and height 340 it reports true.
     */
    override val isExpanded: Boolean get() = container.height > collapsedHeight

    /**
     * A null value clears the stored model but leaves every view as it was last bound.
     */
    fun setModel(value: FinesViewModel?) {
        viewModel = value
        if (value != null) {
            bindModel(value)

        }
    }

    private fun onHeaderClick(@Suppress("UNUSED_PARAMETER") v: View) {
        presenter.onPlateClicked()
    }

    private fun onPayClick(@Suppress("UNUSED_PARAMETER") v: View) {
        presenter.onActionClicked()
    }

    private fun onGooglePayClick(@Suppress("UNUSED_PARAMETER") v: View) {
        presenter.onStop()
    }

    /**
     * The same view does three different things depending on paymentStatus. While awaiting it
     * shows the spinner and disables itself before calling the presenter, so a disabled view
     * ignores further taps until a status method enables it again.
     */
    private fun onActionClick(@Suppress("UNUSED_PARAMETER") v: View) {
        when (paymentStatus) {
            is PlatePaymentStatus.Default -> presenter.onPaymentReceiptRequested()
            PlatePaymentStatus.Awaiting -> {
                showProgress()
                setPayButtonEnabled(false)
                presenter.onCreate()
            }

            PlatePaymentStatus.Success -> presenter.onPaymentDetailsRequested()

        }
    }

    /**
     * Nothing happens while awaiting; in that state hideDetailsRow also hides R.
     */
    private fun onDetailsClick(@Suppress("UNUSED_PARAMETER") v: View) {
        when (paymentStatus) {
            is PlatePaymentStatus.Default -> presenter.onDetach()
            PlatePaymentStatus.Awaiting -> {}
            PlatePaymentStatus.Success -> presenter.onAttach()
        }
    }

    /**
     * withDiscount and skin are stored before the status method runs, because showDefaultStatus
     * reads withDiscount and calls applySkinVisibility.
     */
    private fun bindModel(model: FinesViewModel) {
        withDiscount = model.withDiscount
        // With a discount, the amount line uses the discounted value and X and W both show the
        // same deadline text; without one, both are hidden.
        if (withDiscount) {
            findViewById<FontTextView>(R.id.f).text =
                context.getString(com.fly.app.mail.R.string.fines_view_amount_with_discount)
                    .format(model.amountWithDiscount)
            findViewById<FontTextView>(R.id.X).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.W).visibility = View.VISIBLE

            // The second getString argument fills the resource's format placeholder with
            // discountDeadline.
            val text =
                context.getString(
                    com.fly.app.mail.R.string.fines_view_pay_with_discount_until,
                    model.discountDeadline
                )

            findViewById<FontTextView>(R.id.X).text = text
            findViewById<FontTextView>(R.id.W).text = text
        } else {
            findViewById<FontTextView>(R.id.f).text =
                context.getString(com.fly.app.mail.R.string.fines_view_amount).format(model.amount)
            findViewById<FontTextView>(R.id.X).visibility = View.GONE
            findViewById<FontTextView>(R.id.W).visibility = View.GONE
        }

        // A null or blank document number hides both D and w, so the plate shows no empty row.
        if (!model.documentNumber.isNullOrBlank()) {
            findViewById<FontTextView>(R.id.D).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.w).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.w).text =
                context.getString(com.fly.app.mail.R.string.fines_view_document_number_template)
                    .format(model.documentNumber)
        } else {
            findViewById<FontTextView>(R.id.D).visibility = View.GONE
            findViewById<FontTextView>(R.id.w).visibility = View.GONE
        }

        if (!model.description.isNullOrBlank()) {
            findViewById<FontTextView>(R.id.r).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.r).text = model.description
        } else {
            findViewById<FontTextView>(R.id.r).visibility = View.GONE
        }

        if (!model.violationPlace.isNullOrBlank()) {
            findViewById<FontTextView>(R.id.u0).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.u0).text = model.violationPlace
        } else {
            findViewById<FontTextView>(R.id.u0).visibility = View.GONE
        }
        skin = model.skin

        // Runs after the visibility set above, so the skin can hide views that were just shown:
        // COMPACT hides X, r and u0, and EXTENDED hides D and W.
        applySkinVisibility()

        // An expanded plate gets WRAP_CONTENT height and the arrow turned half a turn; a collapsed
        // one is pinned to collapsedHeight.
        if (model.showExpanded) {
            container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<ImageView>(R.id.i).rotation = -180f
        } else {
            container.layoutParams.height = collapsedHeight
        }
        // The subject is bound to status so the Default branch can pass its actionView along.
        when (val status = model.paymentStatus) {
            PlatePaymentStatus.Awaiting -> showAwaitingStatus()
            PlatePaymentStatus.Success -> showSuccessStatus(model.hasPaymentReceipt, withDiscount)
            is PlatePaymentStatus.Default ->
                showDefaultStatus(model.showPhotosEnabled, status.actionView)
        }
        // layoutParams.height was changed in place, and that change takes effect only after
        // requestLayout.
        container.requestLayout()
    }


    /**
     * Re-enables p0 and hides the spinner that onActionClick showed, hides both pay controls, and
     * shows b0 and p0 with the refresh text.
     */
    fun showAwaitingStatus() {
        paymentStatus = PlatePaymentStatus.Awaiting

        hideProgress()
        setPayButtonEnabled(true)

        findViewById<FontButton>(R.id.V).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.E).visibility = View.GONE
        findViewById<FontTextView>(R.id.b0).visibility = View.VISIBLE
        findViewById<FontTextView>(R.id.T).visibility = View.GONE
        findViewById<FontTextView>(R.id.p0).visibility = View.VISIBLE
        findViewById<FontTextView>(R.id.p0)
            .setText(com.fly.app.mail.R.string.mailview_plate_update_payment_status)

        findViewById<FontTextView>(R.id.X).visibility = View.GONE
        findViewById<FontTextView>(R.id.W).visibility = View.GONE
        hideDetailsRow()
        restoreExpanded()
    }

    /**
     * UnknownYet keeps the spinner up, and showProgress has hidden both pay controls; any other
     * action view shows exactly one of V or E.
     */
    fun showDefaultStatus(showPhotosEnabled: Boolean, actionView: PlatePaymentStatus.ActionView) {
        paymentStatus = PlatePaymentStatus.Default(actionView)

        if (actionView == PlatePaymentStatus.ActionView.UnknownYet) {
            showProgress()
        } else {
            hideProgress()
            setGooglePayVisible(actionView == PlatePaymentStatus.ActionView.GooglePayButton)
        }
        setPayButtonEnabled(true)

        findViewById<FontTextView>(R.id.b0).visibility = View.GONE
        findViewById<FontTextView>(R.id.T).visibility = View.GONE

        if (showPhotosEnabled) {
            findViewById<FontTextView>(R.id.p0).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.p0)
                .setText(com.fly.app.mail.R.string.fines_view_show_photo)
        } else {
            findViewById<FontTextView>(R.id.p0).visibility = View.GONE
        }

        // X and W come back only when a discount applies, and then the skin may hide one of them
        // again.
        if (withDiscount) {
            findViewById<FontTextView>(R.id.X).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.W).visibility = View.VISIBLE
            applySkinVisibility()
        } else {
            findViewById<FontTextView>(R.id.X).visibility = View.GONE
            findViewById<FontTextView>(R.id.W).visibility = View.GONE
        }
        showDetailsRow()
        restoreExpanded()
    }

    /**
     * The amount text is reformatted only when the paid-with-discount flag differs from the stored
     * one. For example, a plate bound with a discount and paid without one switches to the full
     * amount.
     */
    fun showSuccessStatus(hasPaymentReceipt: Boolean, paidWithDiscount: Boolean) {
        paymentStatus = PlatePaymentStatus.Success
        if (withDiscount != paidWithDiscount) {
            withDiscount = paidWithDiscount
            if (paidWithDiscount) {
                findViewById<FontTextView>(R.id.f).text =
                    context.getString(com.fly.app.mail.R.string.fines_view_amount_with_discount)
                        .format(viewModel?.amountWithDiscount)
            } else {
                findViewById<FontTextView>(R.id.f).text =
                    context.getString(com.fly.app.mail.R.string.fines_view_amount).format(viewModel?.amount)
            }
        }


        hideProgress()
        setPayButtonEnabled(true)

        findViewById<FontButton>(R.id.V).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.E).visibility = View.GONE
        findViewById<FontTextView>(R.id.b0).visibility = View.GONE
        findViewById<FontTextView>(R.id.T).visibility = View.VISIBLE
        findViewById<FontTextView>(R.id.p0).visibility = View.VISIBLE
        findViewById<FontTextView>(R.id.p0).setText(com.fly.app.mail.R.string.fines_view_check_fines)

        findViewById<FontTextView>(R.id.X).visibility = View.GONE
        findViewById<FontTextView>(R.id.W).visibility = View.GONE
        // The details row appears only when a receipt exists; showDetailsRow then gives Q the
        // receipt label, because paymentStatus was already set to Success above.
        if (hasPaymentReceipt) {
            showDetailsRow()
        } else {
            hideDetailsRow()
        }
        restoreExpanded()
    }

    /**
     * Both the enabled state and the color go to p0, the status-dependent action view, and not to
     * the pay button V.
     */
    private fun setPayButtonEnabled(enabled: Boolean) {
        findViewById<FontTextView>(R.id.p0).isEnabled = enabled
        val color = if (enabled) {
            ContextCompat.getColor(context, com.fly.app.mail.R.color.contrast_primary)
        } else {
            ContextCompat.getColor(context, com.fly.app.mail.R.color.text_secondary)
        }
        findViewById<FontTextView>(R.id.p0).setTextColor(color)
    }

    private fun hideDetailsRow() {
        findViewById<FontTextView>(R.id.Q).visibility = View.GONE
        findViewById<View>(R.id.R).visibility = View.GONE
        findViewById<View>(R.id.m).visibility = View.GONE
    }

    /**
     * Only hides views and never shows them, so callers set visibility first; any other skin value
     * leaves everything unchanged.
     */
    private fun applySkinVisibility() {
        when (skin) {
            Configuration.GibddPlateSkin.COMPACT -> {
                findViewById<FontTextView>(R.id.X).visibility = View.GONE
                findViewById<FontTextView>(R.id.r).visibility = View.GONE
                findViewById<FontTextView>(R.id.u0).visibility = View.GONE
            }
            Configuration.GibddPlateSkin.EXTENDED -> {
                findViewById<FontTextView>(R.id.D).visibility = View.GONE
                findViewById<FontTextView>(R.id.W).visibility = View.GONE

            }
            else -> {}
        }
    }

    /**
     * The label depends on paymentStatus, so each caller assigns paymentStatus before calling
     * this.
     */
    private fun showDetailsRow() {
        findViewById<FontTextView>(R.id.Q).visibility = View.VISIBLE
        findViewById<View>(R.id.R).visibility = View.VISIBLE
        findViewById<View>(R.id.m).visibility = View.VISIBLE

        if (paymentStatus == PlatePaymentStatus.Success)
            findViewById<FontTextView>(R.id.Q).setText(com.fly.app.mail.R.string.mailview_plate_show_payment_receipt)
        else
            findViewById<FontTextView>(R.id.Q).setText(com.fly.app.mail.R.string.mailview_plate_more_about_payment)
    }

    /**
     * Keeps the two pay controls exclusive: exactly one of V and E is visible afterwards.
     */
    private fun setGooglePayVisible(visible: Boolean) {
        when (visible) {
            true -> {
                findViewById<FontButton>(R.id.V).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.E).visibility = View.VISIBLE
            }
            false -> {
                findViewById<FontButton>(R.id.V).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.E).visibility = View.GONE
            }
        }
    }

    /**
     * Hides both pay controls, b0 and T so that only the spinner h0 shows in that area;
     * hideProgress hides only h0 and leaves the rest to its caller.
     */
    private fun showProgress() {
        findViewById<FontButton>(R.id.V).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.E).visibility = View.GONE
        findViewById<FontTextView>(R.id.b0).visibility = View.GONE
        findViewById<FontTextView>(R.id.T).visibility = View.GONE
        findViewById<ProgressBar>(R.id.h0).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<ProgressBar>(R.id.h0).visibility = View.GONE
    }

}
