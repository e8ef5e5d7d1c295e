/*
 * Shows a bottom-sheet confirmation for creating a paid subscription in a mini app or HTML game.
 * The companion create fills the lateinit data and three callbacks, and createContentView reads
 * them to build the title, a period line with a bold tail, a description with a clickable
 * payment-settings link, and an optional icon. The confirmClicked flag is shared by the action
 * callback, the link and the dismiss listener, so onDismiss runs only when the sheet closes by
 * neither of the other two paths.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.vk.core.extensions.getQuantityString
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.browser.R
import com.vk.superapp.utils.WebTimeUtils

internal class VkSubscriptionConfirmSheetDialog : VkConfirmationBottomSheetDialog() {

    /**
     * All five lateinit fields are set by create; createContentView and the callbacks read them,
     * so an instance built without create fails with an uninitialized-property error once they are
     * used.
     */
    private lateinit var webApp: WebApiApplication
    private lateinit var subscriptionInfo: WebSubscriptionInfo
    private lateinit var onConfirm: (() -> Unit)
    private lateinit var onDismiss: (() -> Unit)
    private lateinit var onPaymentSettings: (() -> Unit)

    /**
     * True after the confirm action or the payment-settings link; the dismiss listener reads it to
     * skip onDismiss, then resets it so a later dismissal starts from false.
     */
    private var confirmClicked = false

    init {
        callback = object : Callback {
            // Marking confirmClicked before onConfirm means a dismissal afterwards does not also
            // call onDismiss.
            override fun onActionClick() {
                confirmClicked = true
                onConfirm.invoke()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.vk_layout_confirm_create_subscription_bottom_sheet, null, false).apply {
            val image = findViewById<VKPlaceholderView>(R.id.image)

            val title = findViewById<TextView>(R.id.title)
            val description = findViewById<TextView>(R.id.description)
            val period = findViewById<TextView>(R.id.period)

            onDismissListener = android.content.DialogInterface.OnDismissListener {
                if (!confirmClicked) {
                    onDismiss()
                }
                confirmClicked = false
            }

            // Plural forms chosen by count: price picks the votes form and period picks the days
            // form.
            val votes = requireContext().getQuantityString(R.plurals.vk_votes_plural, subscriptionInfo.price)
            val publicText = requireContext().getQuantityString(R.plurals.vk_days, subscriptionInfo.period)
            // Combined length of both plural strings, used to place the bold range near the end of
            // periodText.
            val number = votes.length + publicText.length

            val periodText = if (webApp.isHtmlGame) {
                requireContext().getString(R.string.vk_game_will_take_votes, webApp.title, votes, publicText)
            } else {
                requireContext().getString(R.string.vk_miniapp_will_take_votes, webApp.title, votes, publicText)
            }
            val periodTextSpannable = SpannableStringBuilder(periodText)

            // Bold starts number + 3 characters before the end and stops before the last
            // character; for example a 60-character text with 7-character votes and days strings
            // gives number 14 and bolds indices 43 to 58.
            periodTextSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                periodText.length - number - 3,
                periodText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            period.text = periodTextSpannable
            title.text = subscriptionInfo.title

            val placeHolder = superappImage.factory.create(requireContext())
            val placeholderParams = VKImageController.ImageParams(
                cornerRadius = 14f,
            )

            // A null icon or image gives a null url, which hides the image view below.
            val url = subscriptionInfo.icon?.getImageByWidth(72)?.url
            val paymentSettings = getString(R.string.vk_in_paiment_settings)
            val descriptionText =
                requireContext().getString(
                    R.string.vk_next_bill_will_payment_settings,
                    WebTimeUtils.monthAndDataForceWithYear(requireContext(), subscriptionInfo.expireTime.toInt(), false, false),
                    paymentSettings
                )

            // The link starts paymentSettings length + 3 characters before the end and stops
            // before the last character; for example 50 characters with a 20-character
            // paymentSettings gives the range 27 to 49.
            val start = descriptionText.length - paymentSettings.length - 3
            val end = descriptionText.length - 1
            val descriptionTextSpannable = SpannableString(descriptionText)
            // Setting confirmClicked before dismiss makes the dismiss listener skip onDismiss, so
            // only onPaymentSettings is reported.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPaymentSettings()

                    confirmClicked = true
                    dismiss()
                }

                // Draws the link in the theme accent colour with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = requireContext().resolveColor(R.attr.vk_accent)
                    ds.isUnderlineText = false
                }
            }
            description.setLinksClickable(true)
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan.
            description.movementMethod = LinkMovementMethod.getInstance()
            descriptionTextSpannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            description.text = descriptionTextSpannable

            // With an icon, the image view is swapped for the image controller's view and loaded
            // with corner radius 14.
            if (url.isNullOrBlank()) {
                image.isVisible = false
            } else {
                image.replaceWith(placeHolder.view)
                placeHolder.load(url, placeholderParams)
            }
        }

    override fun getActionButtonText(): String = getString(R.string.vk_create_subscription_confirm)
    override fun getDismissButtonText(): String = getString(R.string.vk_create_subscription_dismiss)
    override fun needToShowDismissButton(): Boolean = true

    companion object {

        /**
         * The shown code fills the lateinit fields only here; the caller still has to show the
         * returned sheet.
         */
        fun create(
            webApp: WebApiApplication,
            subscriptionInfo: WebSubscriptionInfo,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
            onPaymentSettings: () -> Unit,
        ): VkSubscriptionConfirmSheetDialog {
            return VkSubscriptionConfirmSheetDialog().apply {
                this.webApp = webApp
                this.subscriptionInfo = subscriptionInfo
                this.onConfirm = onConfirm
                this.onDismiss = onDismiss
                this.onPaymentSettings = onPaymentSettings
            }
        }
    }
}
