/*
 * A collapsible plate that inflates its layout once in the constructor, renders a ReceiptViewModel
 * through setModel and bind, and switches its controls among three payment states via showDefault,
 * showAwaiting and showSuccess. Each show method sets the private paymentStatus field.
 * onActionClick and onSecondaryClick read that field to choose which presenter call a tap makes.
 * The field starts as Awaiting, so until a show method runs, a tap on q0 takes the Awaiting
 * branch. Every tap goes through the lateinit presenter. The DropDownPlate overrides expose the
 * container, arrow and indicator views, and expansion is measured against collapsedHeight.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.pelraro.mailapp.R
import ru.pelraro.ui.fragments.mailbox.plates.DropDownPlate
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.uikit.view.FontButton
import ru.pelraro.uikit.view.FontTextView

class ReceiptView : DropDownPlate {
    /**
     * Assigned by the owner after construction; every click handler reads it, so a tap before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReceiptViewPresenter

    /**
     * Holds the last value passed to setModel; a null value is stored but leaves the views as they
     * were.
     */
    private var model: ReceiptViewModel? = null

    /**
     * Read only by the click handlers and showMoreInfo; only the show methods change it.
     */
    private var paymentStatus: PlatePaymentStatus = PlatePaymentStatus.Awaiting

    constructor(context: Context) : this(context, null)
    constructor(context: Context,
                attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Every findViewById below depends on this inflation having already happened. With a null
        // parent, the root's XML layout params are dropped and addView supplies defaults.
        addView(View.inflate(context, com.fly.app.mail.R.layout.mailview_receipt_view, null))
        // SRC_IN repaints the first (left) compound drawable of T in the success colour and keeps
        // its alpha shape. That drawable must exist, since a null entry would throw here.
        findViewById<FontTextView>(R.id.T).compoundDrawables[0].colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(this.context, com.fly.app.mail.R.color.success),
                PorterDuff.Mode.SRC_IN
            )
        // Each listener only forwards to a private handler, and the handlers decide which
        // presenter call to make.
        findViewById<android.view.View>(R.id.B).setOnClickListener { onDetailsClick() }
        findViewById<FontButton>(R.id.U).setOnClickListener { onDownloadClick() }
        findViewById<RelativeLayout>(R.id.E).setOnClickListener { onGooglePayClick() }
        findViewById<FontTextView>(R.id.q0).setOnClickListener { onActionClick() }
        findViewById<android.view.View>(R.id.R).setOnClickListener { onSecondaryClick() }
    }

    private fun onDetailsClick() = presenter.onRefresh()

    private fun onDownloadClick() = presenter.onActionClicked()

    private fun onGooglePayClick() = presenter.onStop()

    /**
     * In Default, a tap asks for the receipt. In Awaiting, it swaps the buttons for the progress
     * bar and disables q0 before presenter.onCreate, so a disabled q0 ignores further taps until a
     * show method re-enables it. In Success, a tap does nothing.
     */
    private fun onActionClick() {
        when (paymentStatus) {
            is PlatePaymentStatus.Default -> presenter.onShowReceiptClicked()
            PlatePaymentStatus.Awaiting -> {
                showLoading()
                setActionEnabled(false)
                presenter.onCreate()
            }
            PlatePaymentStatus.Success -> {}
        }
    }

    /**
     * Default routes to onDetach and Success to onAttach. Awaiting ignores the tap, and
     * hideMoreInfo also hides R in that state.
     */
    private fun onSecondaryClick() {
        when (paymentStatus) {
            is PlatePaymentStatus.Default -> presenter.onDetach()
            PlatePaymentStatus.Awaiting -> {}
            PlatePaymentStatus.Success -> {
                presenter.onAttach()
            }
        }
    }

    /**
     * Fills the text fields first, then applies the expanded or collapsed height, then dispatches
     * to the show method for the model's status. The same amount feeds two strings: f gets it
     * unchanged and g gets truncate(model.amount).
     */
    private fun bind(model: ReceiptViewModel) {
        findViewById<FontTextView>(R.id.f).text =
            String.format(context.getString(com.fly.app.mail.R.string.receipt_view_bill_text), model.amount)
        // A null or blank period hides both d0 and c0 so no empty row is left; payer follows the
        // same rule with Z and Y below.
        if (model.period.isNullOrBlank()) {
            findViewById<FontTextView>(R.id.d0).visibility = android.view.View.GONE
            findViewById<FontTextView>(R.id.c0).visibility = android.view.View.GONE
        } else {
            findViewById<FontTextView>(R.id.c0).text = model.period
            findViewById<FontTextView>(R.id.d0).visibility = android.view.View.VISIBLE
            findViewById<FontTextView>(R.id.c0).visibility = android.view.View.VISIBLE
        }
        if (model.payer.isNullOrBlank()) {
            findViewById<FontTextView>(R.id.Z).visibility = android.view.View.GONE
            findViewById<FontTextView>(R.id.Y).visibility = android.view.View.GONE
        } else {
            findViewById<FontTextView>(R.id.Y).text = model.payer
            findViewById<FontTextView>(R.id.Z).visibility = android.view.View.VISIBLE
            findViewById<FontTextView>(R.id.Y).visibility = android.view.View.VISIBLE
        }
        findViewById<FontTextView>(R.id.a).text = model.account
        findViewById<FontTextView>(R.id.g).text = String.format(
            context.getString(com.fly.app.mail.R.string.receipt_view_amount),
            truncate(model.amount)
        )
        // Expanded means WRAP_CONTENT height and the arrow turned to -180 degrees. Collapsed pins
        // the height to collapsedHeight but leaves the arrow rotation as it was.
        if (model.showExpanded) {
            findViewById<ConstraintLayout>(R.id.M).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<ImageView>(R.id.i).rotation = -180f
        } else {
            findViewById<ConstraintLayout>(R.id.M).layoutParams.height = collapsedHeight
        }
        // A Default status carries its actionView, which showDefault uses to choose between the
        // progress bar and a button.
        when (val status = model.paymentStatus) {
            is PlatePaymentStatus.Default -> {
                showDefault(model.showReceiptButtonText, status.actionView)
            }
            PlatePaymentStatus.Awaiting -> showAwaiting()
            PlatePaymentStatus.Success -> showSuccess(model.hasPaymentReceipt)
        }
        // Needed because changing layoutParams.height in place does not by itself schedule a new
        // layout pass.
        findViewById<ConstraintLayout>(R.id.M).requestLayout()
    }

    /**
     * The text colour changes along with the enabled flag: contrast_primary when enabled,
     * text_secondary when disabled.
     */
    private fun setActionEnabled(enabled: Boolean) {
        findViewById<FontTextView>(R.id.q0).run {
            isEnabled = enabled
            setTextColor(
                if (enabled) {
                    ContextCompat.getColor(context, com.fly.app.mail.R.color.contrast_primary)
                } else {
                    ContextCompat.getColor(context, com.fly.app.mail.R.color.text_secondary)
                }
            )
        }
    }

    private fun hideMoreInfo() {
        findViewById<FontTextView>(R.id.Q).visibility = android.view.View.GONE
        findViewById<android.view.View>(R.id.R).visibility = android.view.View.GONE
        findViewById<android.view.View>(R.id.m).visibility = android.view.View.GONE
    }

    /**
     * Q's text depends on paymentStatus, so this must run after the caller has assigned it, as
     * showDefault and showSuccess do.
     */
    private fun showMoreInfo() {
        findViewById<FontTextView>(R.id.Q).visibility = android.view.View.VISIBLE
        findViewById<android.view.View>(R.id.R).visibility = android.view.View.VISIBLE
        findViewById<android.view.View>(R.id.m).visibility = android.view.View.VISIBLE
        if (paymentStatus == PlatePaymentStatus.Success) {
            findViewById<FontTextView>(R.id.Q)
                .setText(com.fly.app.mail.R.string.mailview_plate_show_payment_receipt)
        } else {
            findViewById<FontTextView>(R.id.Q)
                .setText(com.fly.app.mail.R.string.mailview_plate_more_about_payment)
        }
    }

    /**
     * Exactly one of U and E ends up visible: true shows E and hides U, false does the reverse.
     */
    private fun showGooglePay(isGooglePay: Boolean) {
        if (isGooglePay) {
            findViewById<FontButton>(R.id.U).visibility = android.view.View.GONE
            findViewById<RelativeLayout>(R.id.E).visibility = android.view.View.VISIBLE
        } else {
            findViewById<FontButton>(R.id.U).visibility = android.view.View.VISIBLE
            findViewById<RelativeLayout>(R.id.E).visibility = android.view.View.GONE
        }
    }

    /**
     * Leaves only h0 visible among these views. A later show method hides it again through
     * hideProgress, except showDefault with UnknownYet.
     */
    private fun showLoading() {
        findViewById<FontButton>(R.id.U).visibility = android.view.View.GONE
        findViewById<RelativeLayout>(R.id.E).visibility = android.view.View.GONE
        findViewById<FontTextView>(R.id.b0).visibility = android.view.View.GONE
        findViewById<FontTextView>(R.id.T).visibility = android.view.View.GONE
        findViewById<ProgressBar>(R.id.h0).visibility = android.view.View.VISIBLE
    }

    /**
     * A fresh array of these nine text views is built on every read.
     */
    override val contentViews get() = arrayOf(
        findViewById<FontTextView>(R.id.d0),
        findViewById<FontTextView>(R.id.Z),
        findViewById<FontTextView>(R.id.b),
        findViewById<FontTextView>(R.id.q0),
        findViewById<FontTextView>(R.id.c0),
        findViewById<FontTextView>(R.id.Y),
        findViewById<FontTextView>(R.id.a),
        findViewById<FontTextView>(R.id.g),
        findViewById<FontTextView>(R.id.Q)
    )

    /**
     * Binds straight away when the value is non-null; the constructor has already inflated the
     * views bind looks up.
     */
    fun setModel(value: ReceiptViewModel?) {
        model = value
        model?.let { bind(it) }
    }

    /**
     * q0 becomes the enabled update-status action, while the payment buttons and the more-info
     * group are hidden. restoreExpanded runs last, after all visibility changes.
     */
    fun showAwaiting() {
        paymentStatus = PlatePaymentStatus.Awaiting
        hideProgress()
        setActionEnabled(true)
        findViewById<FontButton>(R.id.U).visibility = android.view.View.GONE
        findViewById<RelativeLayout>(R.id.E).visibility = android.view.View.GONE
        findViewById<FontTextView>(R.id.b0).visibility = android.view.View.VISIBLE
        findViewById<FontTextView>(R.id.T).visibility = android.view.View.GONE
        findViewById<FontTextView>(R.id.q0).run {
            visibility = android.view.View.VISIBLE
            setText(com.fly.app.mail.R.string.mailview_plate_update_payment_status)
        }
        hideMoreInfo()
        restoreExpanded()
    }

    /**
     * UnknownYet keeps the progress bar in place of a button. Any other actionView hides the
     * progress bar and shows E for GooglePayButton or U otherwise. A null showReceiptButtonText
     * hides q0, so no onShowReceiptClicked tap is possible.
     */
    fun showDefault(@StringRes showReceiptButtonText: Int?, actionView: PlatePaymentStatus.ActionView) {
        paymentStatus = PlatePaymentStatus.Default(actionView)
        if (actionView == PlatePaymentStatus.ActionView.UnknownYet) {
            showLoading()
        } else {
            hideProgress()
            showGooglePay(actionView == PlatePaymentStatus.ActionView.GooglePayButton)
        }
        setActionEnabled(true)
        findViewById<FontTextView>(R.id.b0).visibility = android.view.View.GONE
        findViewById<FontTextView>(R.id.T).visibility = android.view.View.GONE
        if (showReceiptButtonText != null) {
            findViewById<FontTextView>(R.id.q0).run {
                visibility = android.view.View.VISIBLE
                setText(showReceiptButtonText)
            }
        } else {
            findViewById<FontTextView>(R.id.q0).visibility = android.view.View.GONE
        }
        showMoreInfo()
        restoreExpanded()
    }

    /**
     * Only T stays visible, plus the more-info group when hasPaymentReceipt is true. In that case
     * Q shows the payment-receipt text, because paymentStatus is already Success when showMoreInfo
     * runs.
     */
    fun showSuccess(hasPaymentReceipt: Boolean) {
        paymentStatus = PlatePaymentStatus.Success
        hideProgress()
        setActionEnabled(true)
        findViewById<FontButton>(R.id.U).visibility = android.view.View.GONE
        findViewById<RelativeLayout>(R.id.E).visibility = android.view.View.GONE
        findViewById<FontTextView>(R.id.b0).visibility = android.view.View.GONE
        findViewById<FontTextView>(R.id.T).visibility = android.view.View.VISIBLE
        findViewById<FontTextView>(R.id.q0).visibility = android.view.View.GONE
        if (hasPaymentReceipt) {
            showMoreInfo()
        } else {
            hideMoreInfo()
        }
        restoreExpanded()
    }

    private fun hideProgress() {
        findViewById<ProgressBar>(R.id.h0).visibility = android.view.View.GONE
    }

    /**
     * i0 is toggled only here and in showLawyerText; ReceiptViewDelegate picks one of the two
     * right after creating the view.
     */
    fun hideLawyerText() {
        findViewById<TextView>(R.id.i0).visibility = android.view.View.GONE
    }

    fun showLawyerText() {
        findViewById<TextView>(R.id.i0).visibility = android.view.View.VISIBLE
    }

    override val arrowView get() = findViewById<ImageView>(R.id.i)

    override val indicatorView get() = findViewById<android.view.View>(R.id.G)

    override val container get() = findViewById<ConstraintLayout>(R.id.M)

    /**
     * Compares the current height, so before the first layout pass (height 0) the plate reads as
     * collapsed. For example, with collapsedHeight 200, a container 480 tall counts as expanded.
     */
    override val isExpanded get() = container.height > collapsedHeight
}
