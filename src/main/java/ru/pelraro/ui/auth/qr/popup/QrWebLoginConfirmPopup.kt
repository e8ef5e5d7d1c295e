/*
 * Shows a confirmation dialog for a web login by QR code. It reads the login, the target page and
 * an analytics step from the arguments bundle. Depending on the QR auth config, it either shows
 * the page host with an optional bolded domain warning or hides the warning block. Yes logs an
 * event, dismisses the dialog, returns the login to the host activity as RESULT_OK and finishes
 * that activity. No only logs and dismisses, and onDismiss logs a closed event whenever the dialog
 * is dismissed.
 */
package ru.pelraro.ui.auth.qr.popup

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.auth.qr.LeelooPopupDialog
import ru.pelraro.utils.Locator

class QrWebLoginConfirmPopup : LeelooPopupDialog() {

    /**
     * Runs from onCreateView after the base class inflates the layout, so the email, target_page,
     * extra_suffix and warning_container views must exist under root.
     */
    private fun fillViews(root: ViewGroup) {
        root.findViewById<TextView>(R.id.email).text = login
        if (configuration.getQrAuthConfig().isShowConfirmWarning()) {
            root.findViewById<TextView>(R.id.target_page).text = Uri.parse(page).host
            val extraSuffix = root.findViewById<View>(R.id.extra_suffix) as TextView
            showDomainWarning(extraSuffix)
        } else {
            root.findViewById<View>(R.id.warning_container).visibility = View.GONE
        }
    }

    /**
     * When either condition fails nothing is changed here, so the suffix keeps the visibility set
     * in the layout.
     */
    private fun showDomainWarning(extraSuffix: TextView) {
        // The host of the page is compared, so any host other than exactly "pelraro.ru" shows
        // the extra suffix when the flag is on.
        if (Uri.parse(page).host != "pelraro.ru" && configuration.getQrAuthConfig().isShowDomainWarning()) {
            val warning = getString(R.string.qr_confirm_warning_domain)
            extraSuffix.text = highlightDomain(warning, "pelraro.ru")
            extraSuffix.visibility = View.VISIBLE
        }
    }

    private fun highlightDomain(string: String, domainToHighlight: String): CharSequence {
        // indexOf gives -1 when the domain is missing from the text, and the start check is what
        // returns the plain string in that case.
        val domainStartIndex = string.indexOf(domainToHighlight)
        // Example: "go to mail.ru" gives start 6 and end 13, the span covering "pelraro.ru".
        val domainEndIndex = domainStartIndex + domainToHighlight.length
        if (domainStartIndex == -1 || domainEndIndex == -1) {
            return string
        }
        val spannableString = SpannableString(string)
        // Bolds the range from start (inclusive) to end (exclusive), with no span flags.
        spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                domainStartIndex,
                domainEndIndex,
                0
        )
        return spannableString
    }

    /**
     * Re-read from the arguments on each access, and throws if the arguments or the key are
     * missing.
     */
    private val page: String
        get() = arguments!!.getString(KEY_PAGE)!!

    private val login: String
        get() = arguments!!.getString(KEY_LOGIN)!!

    /**
     * Read by the base dialog to inflate the view that fillViews then fills.
     */
    override val layoutId: Int = R.layout.qr_confirm_popup

    /**
     * The avatar loader comes from the activity's Locator and is keyed by the login.
     */
    override fun fillImage(image: ImageView) {
        Locator.from(activity).locate(ImageLoaderRepository::class.java)
            .createAvatarLoader(login)
            .loadAvatar(image, null, activity, null)
    }

    override fun logShown() {
        analytics.qrWebLoginConfirmShown(step)
    }

    override fun fillTitle(title: TextView) {
        val titleRes: Int = R.string.qr_confirm_title
        title.text = getString(titleRes)
    }

    override fun fillDescription(description: TextView) {
        description.text = getString(R.string.qr_confirm_warning)
    }

    override fun setupPositiveButton(button: Button) {
        // The handlers live in the companion, so the popup is passed in explicitly.
        button.setOnClickListener { onConfirmClick(this, it) }
        button.text = getString(R.string.yes)
    }

    override fun setupNegativeButton(button: Button) {
        button.setOnClickListener { onCancelClick(this, it) }
        button.text = getString(R.string.no)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        fillViews(view as ViewGroup)

        return view
    }

    /**
     * The closed event is logged before the base dismissal runs, so it fires after Yes and No as
     * well.
     */
    override fun onDismiss(dialog: DialogInterface) {
        analytics.qrWebLoginConfirmClosed(step)
        super.onDismiss(dialog)
    }

    /**
     * Looked up from the context on every access, so it only works while the fragment is attached.
     */
    private val configuration: Configuration
        get() = ConfigurationRepository.from(context).configuration

    private val analytics: MailAppAnalytics
        get() = MailAppDependencies.analytics(context)

    private val step: String
        get() = arguments!!.getString(KEY_STEP)!!

    companion object {
        private const val KEY_LOGIN = "account_login"
        private const val KEY_STEP = "step"
        private const val KEY_PAGE = "extra_page"

        @JvmStatic
        fun newInstance(extras: Bundle): QrWebLoginConfirmPopup {
            val popup = QrWebLoginConfirmPopup()
            popup.arguments = extras
            return popup
        }

        private fun onConfirmClick(qrWebLoginConfirmPopup: QrWebLoginConfirmPopup, view: View) {
            val analytics = qrWebLoginConfirmPopup.analytics
            val step = qrWebLoginConfirmPopup.step
            analytics.qrWebLoginConfirmOk(step)
            // Allowing state loss lets the dismissal go through even after the activity has saved
            // its state.
            qrWebLoginConfirmPopup.dismissAllowingStateLoss()
            val result = Intent()
            // The result reuses the same "account_login" key as the arguments bundle.
            result.putExtra(KEY_LOGIN, qrWebLoginConfirmPopup.login)
            // If the popup is already detached, activity is null and neither setResult nor finish
            // runs.
            qrWebLoginConfirmPopup.activity?.setResult(Activity.RESULT_OK, result)
            qrWebLoginConfirmPopup.activity?.finish()
        }

        private fun onCancelClick(qrWebLoginConfirmPopup: QrWebLoginConfirmPopup, view: View) {
            val analytics = qrWebLoginConfirmPopup.analytics
            val step = qrWebLoginConfirmPopup.step
            analytics.qrWebLoginConfirmCancel(step)
            qrWebLoginConfirmPopup.dismissAllowingStateLoss()
        }
    }
}
