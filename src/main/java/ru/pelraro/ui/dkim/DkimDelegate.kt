/*
 * Shows a warning about an unverified sender above a message when its DKIM result matches the
 * configured warning mode. shouldShowWarning makes that decision from the Configuration setting
 * and the message's Dkim value. addWarningHeader inflates a notice header at the top of a
 * container, with the warning text plus an optional "read more" link. The link opens the
 * configured info URL in a custom tab. hasWarningView looks up the header's message view by id in
 * the container.
 */
package ru.pelraro.ui.dkim

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.webcomponent.chrometabs.CustomTab

@LogConfig(logLevel = Level.D, logTag = "DkimDelegate")
internal class DkimDelegate(private val context: Context, private val config: Configuration) {
    companion object {
        private val log = Log.getLog(DkimDelegate::class.java)
    }

    /**
     * With no info URL configured, only the plain warning is returned. Otherwise the whole "read
     * more" text gets a link colour and a click span, and is appended after two spaces.
     */
    private fun createWarningMessage(): CharSequence {
        val warningMessage = context.getString(R.string.unverified_sender_warning)
        if (TextUtils.isEmpty(config.getDkimMoreInfoUrl())) {
            return warningMessage
        }
        val readMoreInitialText = context.getString(R.string.read_more)
        val readMore = SpannableString(readMoreInitialText).apply {
            this.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.link)),
                0,
                readMoreInitialText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                MoreClickListener(),
                0,
                readMoreInitialText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return TextUtils.concat(warningMessage, "  ", readMore)
    }

    /**
     * FAIL_ONLY warns only on FAIL. NOT_PASS warns on any non-null value other than PASS. A null
     * result never warns, and any other mode returns false. For example, NOT_PASS with a non-PASS,
     * non-null result gives true.
     */
    fun shouldShowWarning(dkim: MailMessageContent.Dkim?): Boolean {
        val isFailOnly = config.getDkimWarning() == Configuration.DKIMWarning.FAIL_ONLY && dkim == MailMessageContent.Dkim.FAIL
        val isNotPass = config.getDkimWarning() == Configuration.DKIMWarning.NOT_PASS && dkim != null && dkim != MailMessageContent.Dkim.PASS
        return isFailOnly || isNotPass
    }

    /**
     * The header is inflated without attaching and then added at index 0 so it sits above the
     * existing children. LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    fun addWarningHeader(layoutInflater: LayoutInflater, containerView: ViewGroup) {
        val warningHeader = layoutInflater.inflate(R.layout.notice_header, containerView, false) as ViewGroup
        val warningMessage = warningHeader.findViewById<TextView>(R.id.warning_message)
        warningMessage.movementMethod = LinkMovementMethod.getInstance()
        warningMessage.setText(createWarningMessage(), TextView.BufferType.SPANNABLE)
        containerView.addView(warningHeader, 0)
    }

    /**
     * addWarningHeader does no such check itself, so callers can use this to avoid adding a second
     * header.
     */
    fun hasWarningView(containerView: ViewGroup): Boolean {
        return containerView.findViewById<View>(R.id.warning_message) != null
    }

    /**
     * The URL is read from the configuration when the link is clicked, not when the span is built.
     */
    private inner class MoreClickListener : ClickableSpan() {
        override fun onClick(v: View) {
            log.d("There was a click on the link to learn more about dkim")
            CustomTab(config.getDkimMoreInfoUrl()).open(context)
        }

        /**
         * Only the underline is removed. The link colour comes from the separate
         * ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
