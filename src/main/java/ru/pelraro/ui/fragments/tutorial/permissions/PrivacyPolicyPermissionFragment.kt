/*
 * Shows the privacy-policy step of the permissions tutorial. onAttach fetches the configuration
 * repository. onCreateView then inflates the layout, reports a "Shown" analytics event and fills
 * in the button, title and link text. The link text is built from license data in the
 * configuration, falling back to string resources. It is parsed from HTML and restyled so links
 * are bold, accent-coloured and not underlined. Tapping OK reports "Accepted", writes a preference
 * flag and calls notifyPermissionGranted.
 */
package ru.pelraro.ui.fragments.tutorial.permissions

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.preference.PreferenceManager

import com.fly.app.mail.R
import com.google.android.material.color.MaterialColors

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.fragments.LicenseDataUtil
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.span.OpenUrlSpan

@LogConfig(logLevel = Level.D, logTag = "PrivacyPolicyPermissionFragment")
class PrivacyPolicyPermissionFragment : PermissionsFragment() {

    companion object

    /**
     * Set in onAttach. setupAdditionalText dereferences it with !!, which holds because the
     * fragment lifecycle runs onAttach before onCreateView.
     */
    private var configurationRepository: ConfigurationRepository? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        configurationRepository = ConfigurationRepository.from(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Every time the view is created, including after the fragment is
        // recreated, another "Shown" event is sent.
        return inflater.inflate(R.layout.privacy_permission_fragment, container, false)
                .also {
                    val fromContext = MailAppDependencies.analytics(context)
                    fromContext.sendPrivacyPolicyPermissionState("Shown")
                    setupOkButton(it)
                    bindTitle(it)
                    setupAdditionalText(container, it)
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupOkButton(parent: View) {
        parent.findViewById<View>(R.id.policy_ok_button).setOnClickListener {
            onAcceptClick(it)
        }
    }

    /**
     * Parses HTML into a Spannable, using compact mode on Nougat and later and the legacy parser
     * before that. It then restyles every link span with the given colour.
     */
    private fun getHtmlSpannable(messageText: String, color: Int): Spannable {
        val spannable = if (SdkUtils.isAtLeastNougat()) {
            Html.fromHtml(messageText, Html.FROM_HTML_MODE_COMPACT) as Spannable
        } else {
            Html.fromHtml(messageText) as Spannable
        }

        // Replace plain URL spans with bold, non-underlined ones that open the link
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
            spannable.setSpan(object : OpenUrlSpan(requireActivity().applicationContext, urlSpan.url, null) {
                override fun updateDrawState(paint: TextPaint) {
                    paint.isUnderlineText = false
                    paint.typeface = Typeface.DEFAULT_BOLD
                    paint.color = color
                }
            }, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), 0)
            // The original span is removed after the new one is set over the same start and end,
            // so only the OpenUrlSpan handles taps. The span array was read before the loop, so
            // changing spans inside it does not change which spans are visited.
            spannable.removeSpan(urlSpan)
        }
        return spannable
    }

    private fun bindTitle(parent: View) {
        // The app label is inserted into the title's format string.
        parent.findViewById<TextView>(R.id.policy_message_title).text = String.format(
            getString(R.string.permission_policy_title),
            getString(R.string.app_label_mail)
        )
    }

    private fun setupAdditionalText(container: ViewGroup?, parent: View) {
        val config = configurationRepository!!.configuration
        val licenseData = LicenseDataUtil.getLicenseData(config)

        // There are four format arguments in order: terms label, user agreement link, privacy
        // policy label and privacy policy link. The resulting string is then parsed as HTML.
        val text = getString(R.string.permission_policy_terms_and_policy_link_text).format(
            getString(R.string.license_terms),
            getUserAgreementLink(licenseData),
            getString(R.string.license_privacy_policy),
            getPrivacyPolicyLink(licenseData)
        )
        // container must be non-null here. The accent colour for links and the tertiary colour for
        // the remaining text are both resolved from its theme attributes.
        val spannable = getHtmlSpannable(text, MaterialColors.getColor(container!!, R.attr.vkuiColorTextAccent))
        val additionalText = parent.findViewById<TextView>(R.id.policy_message_additional_text)
        additionalText.text = spannable
        additionalText.setTextColor(MaterialColors.getColor(container, R.attr.vkuiColorTextTertiary))
        // Without LinkMovementMethod the TextView would not pass taps on to the link spans.
        additionalText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getUserAgreementLink(licenseData: Pair<String, String>): String {
        // An empty element of the license pair falls back to the bundled link. For example,
        // Pair("", "b") gives the resource link here and "b" from getPrivacyPolicyLink.
        return licenseData.first.takeIf { it.isNotEmpty() } ?: requireContext().getString(R.string.user_agreement_link)
    }

    private fun getPrivacyPolicyLink(licenseData: Pair<String, String>): String {
        return licenseData.second.takeIf { it.isNotEmpty() } ?: requireContext().getString(R.string.privacy_policy_link)
    }

    private fun onAcceptClick(view: View) {
        // Order matters: analytics event first, then the preference write, then
        // notifyPermissionGranted.
        MailAppDependencies.analytics(context).sendPrivacyPolicyPermissionState("Accepted")
        savePrivacyPolicyShown(false)
        notifyPermissionGranted()
    }

    private fun savePrivacyPolicyShown(value: Boolean) {
        // If the fragment is no longer attached, context is null and nothing is stored. apply
        // writes the change to disk asynchronously.
        context?.let {
            val prefs = PreferenceManager.getDefaultSharedPreferences(it).edit()
            prefs.putBoolean("privacy_policy_should_be_shown_key", value).apply()
        }
    }
}
