/*
 * Bottom promo sheet asking the user about the background permission. It inflates its own logo
 * layout and takes its title, subtitle and button text from string resources. When the agree
 * button is clicked, it reports the click to analytics and then opens a configured help page in
 * BackgroundPermissionWebViewActivity. The help URL is read from ConfigurationRepository at click
 * time, and a blank URL only logs a warning, so no empty page is opened.
 */
package ru.pelraro.ui.promosheet.bgpermission

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.utils.resolveThemeColor
import ru.pelraro.ui.webview.bgpermission.BackgroundPermissionWebViewActivity
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "BackgroundPermissionBottomSheet")
class BackgroundPermissionBottomSheet: BottomDrawerPromoSheet(), PromoSheet {

    private companion object {
        private val LOG = Log.getLog(BackgroundPermissionBottomSheet::class.java)
    }

    /**
     * Resolved lazily on first use, so the fragment's context is read only when an event is
     * reported, not when the sheet is constructed.
     */
    private val analytics: MailAppAnalytics by lazy {
        MailAppDependencies.analytics(context)
    }

    override fun setupLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(getLogoLayoutRes(), logoContainer, true)
    }

    private fun openHelpUrl() {
        val url = ConfigurationRepository.from(requireContext())
            .getConfiguration()
            .getVkpnsHostSdk()
            .getBackgroundPermissionDialog()
            .getHelpUrl()

        if (url.isBlank()) {
            LOG.w("Help URL is blank")
            return
        }

        // The URL is passed to the web view activity under the "extra_url" key.
        val intent =
            Intent(requireContext(), BackgroundPermissionWebViewActivity::class.java)
                .apply { putExtra("extra_url", url) }
        startActivity(intent)
    }

    /**
     * Base handling runs first, then the click is logged before the help page is started.
     */
    override fun onAgreeClick() {
        super.onAgreeClick()
        analytics.onBackgroundPermissionPromoContinueClicked()
        openHelpUrl()
    }

    override fun getCloseButtonColor(): Int {
        return requireContext().resolveThemeColor(R.attr.vkuiColorIconPrimary)
    }

    override val agreeTextRes: Int get() =
        R.string.permission_background_continue_button

    override val titleText: Spannable get() =
        SpannableStringBuilder(getString(R.string.permission_background_title))

    override val subtitleText: Spannable get() =
        SpannableStringBuilder(getString(R.string.permission_background_description))

    @LayoutRes
    private fun getLogoLayoutRes(): Int =
        R.layout.background_permission_promo_logo
}
