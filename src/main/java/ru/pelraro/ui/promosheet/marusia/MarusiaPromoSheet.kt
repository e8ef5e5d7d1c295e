/*
 * Promo sheet whose title and subtitle come from fragment arguments set in newInstance, with its
 * own colors, logo layout and button text. The agree button routes a fixed portal event URI
 * through Portal's router and logs a confirm event. Creating the view logs a shown event. The
 * confirmed flag is set in onAgreeClick and checked in onBeforePop, so a dismissed event is
 * reported only when the sheet is popped without agreeing.
 */
package ru.pelraro.ui.promosheet.marusia

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.utils.bundleOf

class MarusiaPromoSheet: BottomDrawerPromoSheet(), PromoSheet {

    private var confirmed = false

    private val eventUri = "portal://Marusia/intent/event?event=audio_mail_promo2023".toUri()

    /**
     * Missing arguments or a missing key yield an empty string rather than null, so the sheet
     * still renders when created without newInstance.
     */
    override val subtitleText: Spannable get() = SpannableString(arguments?.getString(SUBTITLE) ?: "")

    override val titleText: Spannable get() = SpannableString(arguments?.getString(TITLE) ?: "")

    override fun onAgreeClick() {
        super.onAgreeClick()
        confirmed = true
        Portal.getRouter().route(eventUri)
        MailAppDependencies.analytics(context).onMarusiaPromoConfirmClicked()
    }

    @SuppressLint("ResourceType")
    override fun getBackgroundColor(): Int =
        ContextCompat.getColor(requireContext(), R.color.marusia_promo_popup_container_background)

    @ColorInt
    override fun getAgreeButtonColor(): Int =
        ContextCompat.getColor(requireContext(), R.color.marusia_promo_popup_button_color)

    override val agreeTextRes: Int get() =
        R.string.marusia_promo_popup_button_text

    override fun setupLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(getLayoutRes(), logoContainer, true)
    }

    /**
     * Text colors are applied after the base setup has run. The shown event fires every time the
     * view is created, including after recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.applyTextColor(R.color.marusia_promo_popup_text_color)
        subtitleView.applyTextColor(R.color.marusia_promo_popup_text_color)
        MailAppDependencies.analytics(context).onMarusiaPromoShown()
    }

    override fun onBeforePop() {
        super.onBeforePop()
        if (!confirmed) {
            MailAppDependencies.analytics(context).onMarusiaPromoDismissed()
        }
    }

    private fun TextView.applyTextColor(@ColorRes id: Int) {
        setTextColor(ContextCompat.getColor(context, id))
    }

    private fun getLayoutRes(): Int =
        R.layout.marusia_promo_popup_logo_container

    companion object {
        private const val TITLE = "MarusiaPromoSheet.TITLE"
        private const val SUBTITLE = "MarusiaPromoSheet.SUBTITLE"

        /**
         * Storing the texts as fragment arguments lets the system restore them when it recreates
         * the sheet.
         */
        fun newInstance(title: String, subtitle: String): MarusiaPromoSheet {
            return MarusiaPromoSheet().apply {
                arguments = bundleOf(
                    TITLE to title,
                    SUBTITLE to subtitle
                )
            }
        }
    }
}
