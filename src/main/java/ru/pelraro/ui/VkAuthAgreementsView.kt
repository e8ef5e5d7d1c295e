/*
 * Inflates an agreements layout holding two text views, fills the terms text with HTML built from
 * a one- or two-button string template plus the VK ID terms and privacy links, and passes clicks
 * on the data text to a registered listener. The data text only reacts after setButtonTexts, since
 * that call attaches its click handler. applyTextStyle sets size and colours and does not depend
 * on that call.
 */
package ru.pelraro.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fly.app.mail.R
import com.google.android.material.color.MaterialColors
import com.vk.auth.main.VkClientAuthLib

class VkAuthAgreementsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * With this view as root, the layout is attached here and this view is returned, so the
     * lookups below search its children.
     */
    private val inflatedView = inflate(context, R.layout.vk_auth_agreements_view, this)
    private val termsText: TextView = inflatedView.findViewById(R.id.tvVkIdTerms)
    private val dataText: TextView = inflatedView.findViewById(R.id.tvVkIdData)

    /**
     * Null until setListener is called; clicks before that do nothing.
     */
    private var listener: VkAuthAgreementsListener? = null

    interface VkAuthAgreementsListener {
        fun onAgreementClicked()
    }

    @SuppressLint("CustomViewStyleable")
    fun setButtonTexts(btnText1: String, btnText2: String? = null) {
        val termsLink = VkClientAuthLib.getVkConnectTermsUrl()
        val dataLink = VkClientAuthLib.getVkConnectPrivacyUrl()

        // Null or blank btnText2, such as " ", picks the one-button template.
        val htmlText = if (btnText2.isNullOrBlank()) {
            context.getString(R.string.vk_id_terms_onebtn, btnText1, termsLink, dataLink)
        } else {
            context.getString(R.string.vk_id_terms_twobtn, btnText1, btnText2, termsLink, dataLink)
        }

        // API 24 and above take the compact mode flag; older versions only have the one-argument
        // form.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlText)
        }

        termsText.text = spanned
        // Makes the links in the spanned text respond to taps.
        termsText.movementMethod = LinkMovementMethod.getInstance()
        // A repeat call replaces the earlier click listener rather than adding another.
        dataText.setOnClickListener { handleClick(it) }
    }

    fun applyTextStyle() {
        // Plain float sizes are taken in sp.
        termsText.textSize = 14f
        dataText.textSize = 14f
        // Colours are resolved from the theme attribute in each view's context.
        termsText.setLinkTextColor(MaterialColors.getColor(termsText, R.attr.vkuiColorTextContrast))
        dataText.setLinkTextColor(MaterialColors.getColor(dataText, R.attr.vkuiColorTextContrast))
        termsText.setTextColor(MaterialColors.getColor(termsText, R.attr.vkuiColorTextContrast))
        dataText.setTextColor(MaterialColors.getColor(dataText, R.attr.vkuiColorTextContrast))
    }

    /**
     * Replaces any earlier listener.
     */
    fun setListener(vkAuthAgreementsListener: VkAuthAgreementsListener) {
        listener = vkAuthAgreementsListener
    }

    private fun handleClick(view: View) {
        listener?.onAgreementClicked()
    }
}
