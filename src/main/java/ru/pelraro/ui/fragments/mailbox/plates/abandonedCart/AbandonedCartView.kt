/*
 * Shows an abandoned-cart payment plate inside a collapsible DropDownPlate. It inflates its
 * layout, fills it from an AbandonedCartViewModel and switches the visible widgets among three
 * payment states. Setting model runs applyModel, which fills the texts, sets the expanded or
 * collapsed height and picks a state; the presenter can also call the three show methods directly.
 * Each show method records paymentStatus, and the click handlers read it to choose which presenter
 * call to make, so presenter must be assigned before any click arrives. Widgets are looked up by
 * id on every use and are not cached.
 */
package ru.pelraro.ui.fragments.mailbox.plates.abandonedCart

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.plates.DropDownPlate
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.uikit.view.FontButton
import ru.pelraro.uikit.view.FontTextView

class AbandonedCartView : DropDownPlate {

    /**
     * Assigning a non-null model redraws the whole plate; assigning null leaves the previous
     * content on screen.
     */
    var model: AbandonedCartViewModel? = null
        set(value) {
            field = value
            value?.let { applyModel(it) }
        }
    /**
     * Holds the last state shown. It starts as Default with its default action view, and the click
     * handlers branch on it.
     */
    private var paymentStatus: PlatePaymentStatus = PlatePaymentStatus.Default()

    /**
     * Every click listener calls this, so it must be set before the first click; an unset lateinit
     * throws on access.
     */
    lateinit var presenter: AbandonedCartViewPresenter

    /**
     * Holds the listener attached for the current description, so the next applyModel can detach
     * it before attaching a new one.
     */
    private var descriptionLayoutListener: View.OnLayoutChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The layout is inflated without a parent and then added, so its root becomes a child of
        // this plate.
        val view = View.inflate(context, R.layout.mailview_abandoned_cart_view, null)
        addView(view)

        // Tints the left compound drawable of the paid label with the success colour; SRC_IN keeps
        // the drawable's alpha and replaces its colour.
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_paid)
            .compoundDrawables.first()
            .colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.success), PorterDuff.Mode.SRC_IN)

        // Each control forwards to one fixed presenter method, and these lines are the only link
        // between a widget and its presenter call.
        findViewById<View>(R.id.abandoned_cart_view_header).setOnClickListener { presenter.onRefresh() }
        findViewById<FontButton>(R.id.abandoned_cart_view_pay_button).setOnClickListener { presenter.onActionClicked() }
        findViewById<RelativeLayout>(R.id.abandoned_cart_view_google_pay_container).setOnClickListener { presenter.onStop() }

        // The same label acts as a refresh action while awaiting and as a show-order link
        // otherwise, which matches the texts the show methods set on it.
        findViewById<FontTextView>(R.id.abandoned_cart_view_more).setOnClickListener {
            if (paymentStatus == PlatePaymentStatus.Awaiting) {
                // While awaiting, show progress and disable the button before asking the presenter again
                showProgress()
                setPayButtonEnabled(false)
                presenter.onCreate()
            } else {
                presenter.onHeaderClick()
            }
        }

        // In Awaiting, hidePaymentDetails hides this button, so the empty Awaiting branch has
        // nothing to do.
        findViewById<View>(R.id.abandoned_cart_view_status_button).setOnClickListener {
            when (paymentStatus) {
                is PlatePaymentStatus.Default -> {
                    presenter.onDetach()
                }
                PlatePaymentStatus.Success -> {
                    presenter.onAttach()
                }
                PlatePaymentStatus.Awaiting -> {
                }
            }
        }
    }

    /**
     * These are the text views handed to the DropDownPlate base, and a new array is built on each
     * read.
     */
    override val contentViews: Array<FontTextView> get() =
        arrayOf(
            findViewById(R.id.abandoned_cart_view_order_number),
            findViewById(R.id.abandoned_cart_view_amount),
            findViewById(R.id.abandoned_cart_view_more),
            findViewById(R.id.abandoned_cart_view_payment_details)
        )

    override val arrowView: View get() = findViewById(R.id.arrow_expand_content)

    override val indicatorView: View get() = findViewById(R.id.hidden_content_divider)

    override val container: ViewGroup get() = findViewById(R.id.abandoned_cart_view_container)

    /**
     * Expanded means the container is taller than collapsedHeight. Before the first layout its
     * height is 0, so this reads false.
     */
    override val isExpanded get() = findViewById<ConstraintLayout>(R.id.abandoned_cart_view_container).height > collapsedHeight

    private fun applyModel(model: AbandonedCartViewModel) {
        // The previous listener is detached first. Otherwise it would keep rewriting the text with
        // an older description on later layouts.
        descriptionLayoutListener?.let {
            findViewById<FontTextView>(R.id.description_with_amount).removeOnLayoutChangeListener(it)
        }
        descriptionLayoutListener = null
        // With a null or blank description, the amount-only template is used and the order-number
        // line is hidden.
        if (model.description.isNullOrBlank()) {
            findViewById<FontTextView>(R.id.description_with_amount).text =
                context.getString(R.string.abandoned_cart_amount_template, model.amount)
            findViewById<FontTextView>(R.id.abandoned_cart_view_order_number).visibility = View.GONE
        } else {
            val template = context.getString(R.string.abandoned_cart_view_description_with_amount_template)
            findViewById<FontTextView>(R.id.description_with_amount).text =
                String.format(template, model.description, model.amount)
            // Shortens the description until the text fits without ellipsis
            descriptionLayoutListener = object : View.OnLayoutChangeListener {
                // This working copy is the description plus an ellipsis character, for example
                // "Red shoes…", and it is shortened in place.
                private val ellipsizedText = StringBuilder(model.description)
                    .append('\u2026')

                override fun onLayoutChange(v: View?,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int) {
                    // Each pass deletes the character just before the ellipsis and re-renders, so
                    // "Red shoes…" becomes "Red shoe…" and then "Red sho…". It stops when the last
                    // line reports no ellipsized characters or only "…" (length 1) remains.
                    while (isEllipsized(findViewById(R.id.description_with_amount)) && ellipsizedText.length >= 2) {
                        ellipsizedText.deleteCharAt(ellipsizedText.length - 2)
                        findViewById<FontTextView>(R.id.description_with_amount).text =
                            String.format(template, ellipsizedText.toString(), model.amount)
                    }
                }

                // Returns true only when a layout exists and its last line has ellipsized
                // characters. With no layout yet it returns false, so the loop does not run.
                private fun isEllipsized(textView: TextView): Boolean {
                    textView.layout?.let {
                        if (it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0) {
                            return true
                        }
                    }
                    return false
                }
            }.also { findViewById<FontTextView>(R.id.description_with_amount).addOnLayoutChangeListener(it) }

            findViewById<FontTextView>(R.id.abandoned_cart_view_order_number).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.abandoned_cart_view_order_number).text = model.description
        }

        // The amount line passes through truncate before it is formatted into its own template.
        findViewById<FontTextView>(R.id.abandoned_cart_view_amount).text =
            String.format(context.getString(R.string.abandoned_cart_view_amount), truncate(model.amount))

        // Expanded sets WRAP_CONTENT and turns the arrow to -180 degrees. Collapsed sets the
        // height to collapsedHeight but leaves the arrow's rotation as it was.
        if (model.showExpanded) {
            findViewById<ConstraintLayout>(R.id.abandoned_cart_view_container).layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<ImageView>(R.id.arrow_expand_content).rotation = -180f
        } else {
            findViewById<ConstraintLayout>(R.id.abandoned_cart_view_container).layoutParams.height =
                collapsedHeight
        }

        // Default carries the action view to show, while Success uses the model's receipt flag to
        // decide whether details appear.
        when (val it = model.paymentStatus) {
            is PlatePaymentStatus.Default -> {
                showActionState(actionView = it.actionView)
            }
            PlatePaymentStatus.Awaiting -> {
                showAwaitingState()
            }
            PlatePaymentStatus.Success -> {
                showSuccessState(hasPaymentReceipt = model.hasPaymentReceipt)
            }
        }

        // The layout-param changes above take effect only after a new layout pass, and that pass
        // also triggers the description listener.
        findViewById<ConstraintLayout>(R.id.abandoned_cart_view_container).requestLayout()
    }

    /**
     * Hides both pay controls and the payment details, shows the awaiting label, and turns the
     * more label into an update-status action. It re-enables the label in case a refresh click
     * disabled it.
     */
    fun showAwaitingState() {
        this.paymentStatus = PlatePaymentStatus.Awaiting
        hideProgress()
        setPayButtonEnabled(true)
        findViewById<FontButton>(R.id.abandoned_cart_view_pay_button).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.abandoned_cart_view_google_pay_container).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_awaiting).visibility = View.VISIBLE
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_paid).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_more).setText(R.string.mailview_plate_update_payment_status)
        hidePaymentDetails()
        requestLayout()
    }

    /**
     * UnknownYet shows the progress bar in place of the pay controls; any other action view shows
     * exactly one of the two pay controls. Payment details are always shown in this state.
     */
    fun showActionState(actionView: PlatePaymentStatus.ActionView) {
        // The state must be stored before showPaymentDetails runs, because that method reads it to
        // choose its text.
        this.paymentStatus = PlatePaymentStatus.Default(actionView)
        if (actionView == PlatePaymentStatus.ActionView.UnknownYet) {
            showProgress()
        } else {
            hideProgress()
            setGooglePayVisible(actionView == PlatePaymentStatus.ActionView.GooglePayButton)
        }
        setPayButtonEnabled(true)
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_awaiting).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_paid).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_more).setText(R.string.abandoned_cart_view_show_order)
        showPaymentDetails()
        requestLayout()
    }

    /**
     * Hides all pay controls, shows the paid label, and shows payment details only when a receipt
     * exists.
     */
    fun showSuccessState(hasPaymentReceipt: Boolean) {
        // The state is set first so that showPaymentDetails picks the receipt text.
        this.paymentStatus = PlatePaymentStatus.Success
        hideProgress()
        setPayButtonEnabled(true)
        findViewById<FontButton>(R.id.abandoned_cart_view_pay_button).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.abandoned_cart_view_google_pay_container).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_awaiting).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_paid).visibility = View.VISIBLE
        findViewById<FontTextView>(R.id.abandoned_cart_view_more).setText(R.string.abandoned_cart_view_show_order)

        if (hasPaymentReceipt) {
            showPaymentDetails()
        } else {
            hidePaymentDetails()
        }
        requestLayout()
    }

    private fun hidePaymentDetails() {
        findViewById<FontTextView>(R.id.abandoned_cart_view_payment_details).visibility = View.GONE
        findViewById<View>(R.id.abandoned_cart_view_status_button).visibility = View.GONE
        findViewById<View>(R.id.abandoned_cart_view_details_background).visibility = View.GONE
    }

    private fun showPaymentDetails() {
        findViewById<FontTextView>(R.id.abandoned_cart_view_payment_details).visibility = View.VISIBLE
        findViewById<View>(R.id.abandoned_cart_view_status_button).visibility = View.VISIBLE
        findViewById<View>(R.id.abandoned_cart_view_details_background).visibility = View.VISIBLE

        // Success gets the receipt text, and any other state gets the more-about-payment text.
        val paymentDetailsTextId = if (paymentStatus == PlatePaymentStatus.Success) {
            R.string.mailview_plate_show_payment_receipt
        } else {
            R.string.mailview_plate_more_about_payment
        }
        findViewById<FontTextView>(R.id.abandoned_cart_view_payment_details).setText(paymentDetailsTextId)
    }

    /**
     * This toggles the more label's enabled flag and colour, not the pay button itself.
     */
    private fun setPayButtonEnabled(enabled: Boolean) {
        findViewById<FontTextView>(R.id.abandoned_cart_view_more).isEnabled = enabled
        findViewById<FontTextView>(R.id.abandoned_cart_view_more).setTextColor(
            when {
                enabled -> ContextCompat.getColor(context, R.color.contrast_primary)
                else -> ContextCompat.getColor(context, R.color.text_secondary)
            }
        )
    }

    /**
     * Shows exactly one of the two pay controls: the container when true, the plain button when
     * false.
     */
    private fun setGooglePayVisible(isGooglePay: Boolean) {
        if (isGooglePay) {
            findViewById<FontButton>(R.id.abandoned_cart_view_pay_button).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.abandoned_cart_view_google_pay_container).visibility = View.VISIBLE
        } else {
            findViewById<FontButton>(R.id.abandoned_cart_view_pay_button).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.abandoned_cart_view_google_pay_container).visibility = View.GONE
        }
    }

    /**
     * The progress bar replaces every pay control and status label. hideProgress hides only the
     * bar, so callers must restore the other widgets themselves.
     */
    private fun showProgress() {
        findViewById<FontButton>(R.id.abandoned_cart_view_pay_button).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.abandoned_cart_view_google_pay_container).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_awaiting).visibility = View.GONE
        findViewById<FontTextView>(R.id.abandoned_cart_view_status_paid).visibility = View.GONE
        findViewById<ProgressBar>(R.id.abandoned_cart_view_progress).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<ProgressBar>(R.id.abandoned_cart_view_progress).visibility = View.GONE
    }
}
