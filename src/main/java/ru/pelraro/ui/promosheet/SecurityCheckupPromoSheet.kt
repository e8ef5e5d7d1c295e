/*
 * A bottom drawer promo sheet that asks the user to run a security checkup. It fills in the title,
 * description, action label and logo from resources. Tapping agree opens a web auth screen at a
 * checkup URL with query parameters added. Shown, change-password and closed analytics events are
 * all sent with the "sch" tag, and a flag set on agree keeps the closed event from firing after
 * the user has taken the action.
 */
package ru.pelraro.ui.promosheet

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.app.adapter.web.ui.BaseWebAuthActivity
import ru.pelraro.ui.utils.resolveThemeColor
import ru.pelraro.util.DarkThemeUtils
import java.util.Locale

class SecurityCheckupPromoSheet : BottomDrawerPromoSheet(), PromoSheet {

    /**
     * Starts as false for each sheet instance. Once set, it makes onBeforePop skip the closed
     * analytics event.
     */
    private var passwordChangeClicked = false

    override val titleText: Spannable get() = SpannableString(requireContext().applicationContext.getString(R.string.security_checkup_promo_title))

    override val subtitleText: Spannable get() = SpannableString(requireContext().applicationContext.getString(R.string.security_checkup_promo_description))

    override val agreeTextRes: Int get() = R.string.security_checkup_promo_action_check

    override fun setupLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(R.layout.security_checkup_promo_logo, logoContainer, true)
    }

    override fun getCloseButtonColor(): Int = requireContext().resolveThemeColor(R.attr.vkuiColorIconSecondaryAlpha)

    override fun onAgreeClick() {
        super.onAgreeClick()
        // Set before the web screen launches, so that when this sheet is later popped it is
        // counted as acted on rather than closed.
        passwordChangeClicked = true
        MailAppDependencies.analytics(requireContext()).onNpcPromoSheetClickChangePass("sch")
        BaseWebAuthActivity.start(requireContext(), buildCheckupUrl(), "MailApp", listOf("close"))
    }

    /**
     * Reports the closed event only when the agree action was never taken in this instance.
     */
    override fun onBeforePop() {
        super.onBeforePop()
        if (!passwordChangeClicked) {
            MailAppDependencies.analytics(context).onNpcPromoSheetClosed("sch")
        }
    }

    /**
     * The shown event fires each time the view is created, not once per sheet instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MailAppDependencies.analytics(requireContext()).onNpcPromoSheetShown("sch")
    }

    /**
     * Adds four parameters to the base URL from resources. For an English (US) locale with the
     * light theme, it appends mp=andmail&checkup_reason=scheduled&lang=en_US&dark=false.
     */
    private fun buildCheckupUrl(): String {
        return Uri.parse(requireContext().getString(R.string.security_checkup_url))
            .buildUpon()
            .appendQueryParameter("mp", "andmail")
            .appendQueryParameter("checkup_reason", "scheduled")
            .appendQueryParameter("lang", Locale.getDefault().toString())
            .appendQueryParameter("dark", DarkThemeUtils.isDarkThemeActive(requireContext()).toString())
            .build()
            .toString()
    }

}
