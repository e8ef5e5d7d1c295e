/*
 * Inflates the promo plate, adds it to or removes it from the plate owner as the view model
 * reports visibility, and wires its two buttons to analytics and view-model actions.
 * isPromoAvailable gates showing the plate. bindButtons then marks it visible, and the resulting
 * visibility change adds the view.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class PushPromoViewDelegate(
    private val activity: FragmentActivity,
    private val analytics: MailAppAnalytics,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val viewDelegateOwner: PushPromoDelegateOwner,
    viewModelObtainer: ViewModelObtainer,
    configuration: Configuration
) : PushPromoViewModel.ViewDelegate {

    interface PushPromoDelegateOwner {
        fun getMessageContent(): MailMessageContent?
    }

    /**
     * The plate is inflated once on first use, so the same View instance is added and removed each
     * time.
     */
    private val viewLazy = lazy {
        @SuppressLint("InflateParams")
        View.inflate(activity, R.layout.mail_view_push_promo_plate, null)
    }

    /**
     * Passes this delegate so that visibility changes from the view model arrive at
     * onVisibilityChanged.
     */
    private var viewModel =
        viewModelObtainer.obtainViewModel(PushPromoViewModel::class.java, this)

    private val promoConfig = configuration.getPushPromo()
    /**
     * Limits the show event to once per delegate instance, even if the plate is shown several
     * times.
     */
    private var analyticsSent: Boolean = false

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            plateViewOwner.addView(getView())
            if (!analyticsSent) {
                analytics.onShowPushPromo()
                analyticsSent = true
            }
        } else {
            plateViewOwner.removeView(getView())
        }
    }

    fun bindButtons() {
        // With no message content, nothing is bound and visibility is not changed.
        viewDelegateOwner.getMessageContent()?.let {
            viewModel.setPromoVisible(true)
            getView().run {
                findViewById<View?>(R.id.plate_enable_button)?.setOnClickListener {
                    analytics.onClickPushPromo("onwards")
                    viewModel.enablePush()
                }
                findViewById<View?>(R.id.plate_close_button)?.setOnClickListener {
                    analytics.onClickPushPromo("close")
                    viewModel.dismiss()
                }
            }
        }
    }

    fun isPromoAvailable(): Boolean {
        // Elvis binds tighter than &&, so null content counts as not relevant. The interactor
        // check runs only if the first two conditions pass.
        return promoConfig.isPlateEnabled() &&
                viewDelegateOwner.getMessageContent()?.isRelevant() ?: false &&
                viewModel.canShowPushPromo(promoConfig.getDaysDelayIfNotEnabledPush())
    }

    private fun getView(): View {
        return viewLazy.value
    }

    /**
     * Removes the view without touching the interactor's visibility state.
     */
    fun hidePromo() {
        plateViewOwner.removeView(getView())
    }
}
