/*
 * Decides whether the current mail should show the trusted-sender info block. It inflates that
 * block once, fills it through TrustedMailViewHandler and adds it to the plate owner. It also
 * forwards trusted-mail analytics. Feature flags are read from configuration once at construction.
 * The mail itself is read from the owner on every call, so results follow whatever mail the owner
 * holds now.
 */
package ru.pelraro.ui.fragments.mailbox.plates.officialmail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.ui.fragments.mailbox.TrustedAnalyticsType
import ru.pelraro.ui.fragments.mailbox.TrustedMailsAnalyticsDelegate
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class TrustedMailViewDelegate(
    private val activity: FragmentActivity,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val trustedMailOwner: TrustedMailOwner
) {
    private val trustedMailConfig: Configuration.TrustedMailConfig = ConfigurationRepository
        .from(activity)
        .configuration
        .trustedMailConfig

    /**
     * Created only when the feature is enabled; otherwise it stays null and reportAnalytics does
     * nothing.
     */
    private val analyticsDelegate by lazy {
        if (trustedMailConfig.isEnabled) {
            TrustedMailsAnalyticsDelegate(activity.applicationContext)
        } else {
            null
        }
    }

    fun bindTrustedMailView() {
        // With no mail loaded, nothing is bound or added.
        val messageContent = trustedMailOwner.mailMessageContent ?: return
        TrustedMailViewHandler.bind(messageContent, infoView)
        plateViewOwner.addView(infoView)
    }

    /**
     * The per-type flags are not matched to the mail's type. For example, with the feature on, the
     * official view off and the BIMI view on, an official mail with a non-empty sender still
     * yields true.
     */
    fun isTrustedMail(): Boolean =
            if (trustedMailConfig.isEnabled) {
                val areOfficialsEnabled = trustedMailConfig.officialConfig.isMailViewEnabled
                val areBimiEnabled = trustedMailConfig.bimiConfig.isMailViewEnabled
                if (areOfficialsEnabled || areBimiEnabled) {
                    // A missing mail returns false from the whole function, not just the block.
                    with(trustedMailOwner.mailMessageContent ?: return false) {
                        !trustedMailSender.isNullOrEmpty() && (isOfficial || isOfficialNewsletter || isBimiMessage || isBimiImportantMessage)
                    }
                } else {
                    false
                }
            } else {
                false
            }

    private fun inflateInfoView(): View = View.inflate(activity, R.layout.mail_view_trusted_mail_info, null)

    /**
     * Lazy, so the same inflated view is bound, added and removed across calls.
     */
    private val infoView: View by lazy { inflateInfoView() }

    fun showInfoView() {
        plateViewOwner.removeView(infoView)
    }

    fun reportAnalytics(type: TrustedAnalyticsType, messageContent: MailMessageContent?) {
        if (messageContent != null) {
            analyticsDelegate?.trackMessageAction(type, messageContent)
        }
    }

    interface TrustedMailOwner {

        val mailMessageContent: MailMessageContent?

    }
}
