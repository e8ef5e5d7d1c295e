/*
 * Fills the trusted-mail info block for a message. It shows or hides the block, picks the official
 * or trusted icon and description, and builds a sender line whose bold name is followed by a
 * tappable details link. Official status (isOfficial or isOfficialNewsletter) wins over the BIMI
 * flags throughout, so a message with both is shown and linked as official. Tapping the link, or
 * the whole block when accessibility services are on, opens a help page in an authorized web view,
 * chosen by the same rule.
 */
package ru.pelraro.ui.fragments.mailbox.plates.officialmail

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.fly.app.mail.R
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.search.common.extension.getViewString
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.webview.AuthorizedWebViewActivity
import ru.pelraro.util.resolveThemeColor

/**
 * Has no instance members; callers use the companion's functions.
 */
class TrustedMailViewHandler {

    companion object {

        /**
         * Expects the inflated info layout, because its children are looked up by id.
         */
        fun bind(messageContent: MailMessageContent, view: View) {
            if (messageContent.isBimiMessage
                    || messageContent.isBimiImportantMessage
                    || messageContent.isOfficial
                    || messageContent.isOfficialNewsletter) {

                view.visibility = View.VISIBLE
                handleFromAddress(messageContent, view)

                val image = view.findViewById<ImageView>(R.id.trusted_mail_icon)

                if (messageContent.isOfficial || messageContent.isOfficialNewsletter) {
                    image.setImageResource(R.drawable.ic_official_sender_big)
                } else {
                    image.setImageResource(R.drawable.ic_trusted_sender_big)
                }
            } else {
                // Messages with none of the four flags only hide the block, leaving its earlier
                // texts and icon as they were.
                view.visibility = View.GONE
            }
        }

        private fun handleFromAddress(messageContent: MailMessageContent, view: View) {
            @StringRes
            val fromText: Int
            if (messageContent.isOfficial || messageContent.isOfficialNewsletter) {
                fromText = R.string.mail_view_official_sender_text
            } else {
                fromText = R.string.mail_view_trusted_sender_text
            }
            view.findViewById<TextView>(R.id.trusted_mail_description).setText(fromText)

            // The trailing space separates the bold name from the link. For example, sender "Bank"
            // becomes "Bank ", followed by the link text.
            val trustedMailSender = "${messageContent.trustedMailSender} "
            val linkString = getViewString(view, R.string.mail_view_official_details_link_text)
            val linkColor = view.context.resolveThemeColor(
                R.attr.vkuiColorTextAccent
            )

            val spanBuilder = SpannableStringBuilder()
            spanBuilder.apply {
                // The bold span runs from the start to just past the space. With "Bank " that is 0
                // to 5, end exclusive.
                val senderNameStart = length
                append(trustedMailSender)
                val senderStyle = StyleSpan(Typeface.BOLD)
                setSpan(senderStyle, senderNameStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // The link span covers only the appended link text. With "Bank " it starts at 5
                // and ends at 5 plus the link text's length.
                val linkStart = length
                append(linkString)
                val link = object : ClickableSpan() {
                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.apply {
                            color = linkColor
                            // The theme accent colour is used and the underline removed, replacing
                            // ClickableSpan's default link look.
                            isUnderlineText = false
                        }
                    }

                    override fun onClick(widget: View) {
                        openHelpPage(messageContent, widget)
                    }
                }
                setSpan(link, linkStart, linkStart + linkString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            val textView = view.findViewById<TextView>(R.id.trusted_mail_sender)
            // In-text link clicks are enabled only when no accessibility service is running.
            // Otherwise the block-level click handler below takes over.
            if (!AccessibilityUtils.hasEnabledAccessibilityServices(textView.context)) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            textView.setLinkTextColor(linkColor)
            textView.setText(spanBuilder, TextView.BufferType.SPANNABLE)

            // With accessibility services on, the whole info block acts as the link
            if (AccessibilityUtils.hasEnabledAccessibilityServices(view.context)) {
                val infoView = view.findViewById<View>(R.id.trusted_mail_info)
                infoView.setOnClickListener {
                    openHelpPage(messageContent, it)
                }
                // Screen readers get one description made of the sender text, the name and a link
                // hint, plus a click action labelled with the about string. This exposes the block
                // as a single actionable item.
                with(AccessibilityUtils) { infoView.setAccessibilityDelegateCompat(
                    onInitializeAccessibilityNodeInfo = { host: View?, info: AccessibilityNodeInfoCompat? ->
                        val context = host?.context
                        if (context == null) {
                            // Without a host context, the node info is left as it is.
                            return@setAccessibilityDelegateCompat
                        }
                        info?.apply {
                            contentDescription = "${view.context.getString(fromText)} $trustedMailSender, ${view.context.getString(R.string.acs_link)}"
                            val action = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                context.getString(R.string.acs_about)
                            )
                            addAction(action)
                        }
                    }
                ) }
            }
        }

        /**
         * Picks the official or trusted help link with the same precedence as bind. It passes the
         * link as the extra_url extra.
         */
        private fun openHelpPage(messageContent: MailMessageContent, view: View) {
            @StringRes val helpLinkResId: Int
            if (messageContent.isOfficial || messageContent.isOfficialNewsletter) {
                helpLinkResId = R.string.help_link_official_mails
            } else {
                helpLinkResId = R.string.help_link_trusted_mails
            }

            // No new-task flag is added, so this relies on the widget's context being able to
            // start an activity directly.
            val intent = Intent(view.context, AuthorizedWebViewActivity::class.java)
            view.context.startActivity(intent.putExtras(Bundle().apply {
                putString("extra_url", getViewString(view, helpLinkResId))
            }))
        }
    }

}
