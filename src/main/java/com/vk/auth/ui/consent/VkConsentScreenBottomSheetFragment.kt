package com.vk.auth.ui.consent

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vk.auth.main.TermsLink
import com.vk.auth.main.VkClientAuthLib

/**
 * The consent sheet of the VK ID sign-in: which service asks for access and what for, with the
 * terms links to open. Without service info it shows the VK ID terms and privacy policy.
 */
class VkConsentScreenBottomSheetFragment : DialogFragment() {

    private var consentScreenInfo: ConsentScreenInfo? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val info = consentScreenInfo
        if (info != null) {
            content.addView(TextView(context).apply { text = info.clientName })
            info.scopeList.orEmpty().forEach { scope ->
                content.addView(TextView(context).apply { text = scope.description ?: scope.title })
            }
        }
        val links = info?.termsLinks ?: listOf(
            TermsLink("", VkClientAuthLib.getVkConnectTermsUrl(), VkClientAuthLib.getVkConnectTermsUrl()),
            TermsLink("", VkClientAuthLib.getVkConnectPrivacyUrl(), VkClientAuthLib.getVkConnectPrivacyUrl())
        )
        links.forEach { link ->
            content.addView(TextView(context).apply {
                text = Html.fromHtml("<a href=\"${link.url}\">${link.title}</a>", Html.FROM_HTML_MODE_COMPACT)
                movementMethod = LinkMovementMethod.getInstance()
            })
        }
        return Dialog(context).apply { setContentView(content) }
    }

    companion object {
        private const val KEY_AVATAR_URL = "avatar_url"

        fun newInstance(avatarUrl: String? = null): VkConsentScreenBottomSheetFragment =
            VkConsentScreenBottomSheetFragment().apply {
                arguments = Bundle().apply { putString(KEY_AVATAR_URL, avatarUrl) }
            }

        fun newInstance(consentScreenInfo: ConsentScreenInfo, avatarUrl: String?): VkConsentScreenBottomSheetFragment =
            newInstance(avatarUrl).apply { this.consentScreenInfo = consentScreenInfo }
    }
}
