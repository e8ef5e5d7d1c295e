/*
 * Shows a collapsible plate that renders a MobilesPaymentViewModel: the provider logo, the
 * recharge threshold text, the phone number and a collapsed or expanded content height. The
 * constructor inflates the layout and wires the header and refill button to the presenter. The
 * DropDownPlate base class reads the content, arrow, indicator and container views through the
 * overridden properties. The `presenter` must be assigned before the user can tap, because both
 * click handlers call it directly.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.pelraro.mailapp.R
import ru.pelraro.ui.fragments.mailbox.plates.DropDownPlate
import ru.pelraro.uikit.view.FontButton
import ru.pelraro.uikit.view.FontTextView
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MobilesPaymentView")
class MobilesPaymentView : DropDownPlate {
    private var viewModel: MobilesPaymentViewModel? = null
    /**
     * Must be set before the header or refill button is tapped; otherwise reading the lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: MobilesPaymentViewPresenter

    /**
     * A null model is stored but leaves the views untouched; a non-null model is rendered at once.
     */
    fun setModel(model: MobilesPaymentViewModel?) {
        viewModel = model
        model?.let(::render)
    }

    private fun render(model: MobilesPaymentViewModel) {
        loadProviderLogo(model.providerLogoUrl)
        findViewById<FontTextView>(R.id.balance_info).text =
            context.getString(com.fly.app.mail.R.string.mobiles_payment_view_balance_less_than, model.rechargeThreshold)
        findViewById<FontTextView>(R.id.phone_number).text = model.phoneNumber

        // When expanded, the container wraps its content and the arrow is turned upside down;
        // otherwise the container is pinned to the inherited collapsedHeight.
        when (model.showExpanded) {
            true -> {
                findViewById<ConstraintLayout>(R.id.content_container).layoutParams.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<ImageView>(R.id.arrow_expand_content).rotation =
                    -180F
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.content_container).layoutParams.height =
                    collapsedHeight
            }
        }
        // Changing layoutParams.height in place does not schedule a layout pass on its own, so
        // without this call the new height would not take effect until some other relayout.
        findViewById<ConstraintLayout>(R.id.content_container).requestLayout()
    }

    /**
     * Glide ties the request to the logo ImageView's lifecycle and loads the result into that same
     * view.
     */
    private fun loadProviderLogo(providerLogoUrl: String?) {
        Glide.with(findViewById<ImageView>(R.id.provider_logo))
                .load(providerLogoUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load removes the logo from the layout instead of leaving an
                        // empty image slot.
                        findViewById<ImageView>(R.id.provider_logo).visibility = View.GONE
                        // Returning true marks the failure as handled, so Glide does not apply its
                        // own failure handling to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable on the ImageView as
                        // usual.
                        return false
                    }
                }).into(findViewById<ImageView>(R.id.provider_logo))
    }

    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    override val contentViews get() =
            arrayOf<FontTextView>(findViewById(R.id.title), findViewById(R.id.phone_number))

    override val arrowView: View get() = findViewById<ImageView>(R.id.arrow_expand_content)

    override val indicatorView: View get() = findViewById<View>(R.id.hidden_content_divider)

    override val container: ViewGroup get() = findViewById<ConstraintLayout>(R.id.content_container)

    /**
     * A header tap goes to presenter.onRefresh(), and the presenter decides whether to collapse or
     * expand.
     */
    private fun onToggleClicked(view: View) {
        presenter.onRefresh()
    }

    private fun onRefillClicked(view: View) {
        presenter.onActionClicked()
    }

    // Expanded while the content is taller than its collapsed height
    override val isExpanded: Boolean get() {
        // Before the first layout pass the height is 0, so this reports false. For example, with a
        // collapsedHeight of 48 and a laid-out height of 120, it reports true.
        return findViewById<ConstraintLayout>(R.id.content_container).height > collapsedHeight
    }

    constructor(context: Context): this(context, null)

    @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0):
            super(context, attrs, defStyleAttr) {
        // The layout is inflated without a parent and then added as this plate's child.
        addView(View.inflate(context, com.fly.app.mail.R.layout.mailview_mobiles_payment_view, null))
        findViewById<View>(R.id.header).setOnClickListener(::onToggleClicked)
        findViewById<FontButton>(R.id.refill_button).setOnClickListener(::onRefillClicked)
    }
}
