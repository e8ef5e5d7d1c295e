/*
 * Shows the popup for when no mail account can be used for QR web login: a logo, a title, and a
 * description followed on a new line by a read-more link to the help address from the QR auth
 * configuration. Tapping the link logs an analytics event, and the button only dismisses the
 * dialog.
 */
package ru.pelraro.ui.auth.qr.popup

import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.fly.app.mail.R

import java.util.LinkedHashMap

import kotlin.jvm.JvmStatic

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.auth.qr.LeelooPopupDialog
import ru.pelraro.util.span.SpanUtils

class QrNoAccountsPopup : LeelooPopupDialog() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun setUpImage(imageView: ImageView) {
        imageView.setImageDrawable(resources.getDrawable(R.drawable.mail_logo, activity?.theme))
    }

    override fun setUpTitle(title: TextView) {
        title.text = getString(R.string.qr_no_accounts_title)
    }

    override fun setUpDescription(description: TextView) {
        // The plain text, a line separator and the link span are joined into one CharSequence; the
        // help URL is read from the configuration each time the description is set up.
        description.text = TextUtils.concat(
            getString(R.string.qr_no_accounts_description),
            System.lineSeparator(),
            SpanUtils.buildLinkText(
                getString(R.string.read_more),
                Uri.parse(
                    ConfigurationRepository.from(description.context)
                        .configuration.qrAuthConfig.helpNoAccount
                ),
                description.context
            ) {
                // Runs when the link is tapped and only records the analytics event.
                MailAppDependencies.analytics(context).qrWebLoginNoAccountsPopupLearnMoreClicked()
            }
        )
        // Without LinkMovementMethod the TextView doesn't route taps to the link span, so the link
        // would not react.
        description.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setUpButton(button: Button) {
        // dismissAllowingStateLoss closes the popup even if the host's state was already saved,
        // instead of throwing.
        button.setOnClickListener { dismissAllowingStateLoss() }
        button.text = getString(R.string.qr_no_accounts_close)
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied only after the base teardown has run.
        clearViews()
    }

    companion object {
        @JvmStatic
        fun create() = QrNoAccountsPopup()
    }
}
