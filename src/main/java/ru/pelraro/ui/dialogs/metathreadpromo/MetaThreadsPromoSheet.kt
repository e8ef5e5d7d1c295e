/*
 * Shows the meta-threads promo as a bottom drawer. It gives the base sheet a title, a subtitle
 * with a tappable link into smart-sort settings, a button label, a close icon color and a logo.
 * onViewCreated wires the close and agree buttons and watches bottom-sheet states to play the
 * animation and send analytics. userDragged is shared between the state callback and the button
 * listeners, so that only a hide that follows a drag is reported as a swipe-out.
 */
package ru.pelraro.ui.dialogs.metathreadpromo

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.utils.resolveThemeColor
import ru.pelraro.util.resolveColorAttr
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MetaThreadsPromoSheet", logLevel = Level.D)
class MetaThreadsPromoSheet : BottomDrawerPromoSheet(), PromoSheet {
    private val log = Log.getLog(MetaThreadsPromoSheet::class.java)
    /**
     * Set on STATE_DRAGGING and cleared by either button, then read on STATE_HIDDEN.
     */
    private var userDragged = false
    /**
     * Null until onViewCreated looks it up, hence the safe call in the collapse handler.
     */
    private var animationView: LottieAnimationView? = null

    override val titleText: Spannable get() {
        return SpannableString(getString(R.string.metathreads_promo_title))
    }

    override val subtitleText: Spannable get() {
        val disableLink = getString(R.string.metahreads_promo_disable_link)
        val subtitle = getString(R.string.metahreads_promo_subtitle)
        // The link is found by searching for its text, e.g. subtitle "See Settings" with link
        // "Settings" gives start 4 and end 12.
        val start = subtitle.indexOf(disableLink)
        val end = start + disableLink.length

        val result = SpannableStringBuilder(subtitle)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the link closes the sheet, logs the settings-open event and then
                // navigates to smart-sort settings.
                hide()
                MailAppDependencies.analytics(context).onMetaThreadsPromoSettingsOpened()
                SettingsNavigator.openSmartSort(requireActivity()).navigate()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Draws the link in the theme's accent text color, with no underline.
                textPaint.color = requireContext().resolveColorAttr(R.attr.vkuiColorTextAccent)
                textPaint.isUnderlineText = false
            }
        }

        // With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span but text inserted at end
        // does not.
        result.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

    override val agreeTextRes: Int get() {
        return R.string.metathreads_thanks
    }

    override fun getCloseButtonColor(): Int {
        return requireContext().resolveThemeColor(R.attr.vkuiColorIconPrimary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a link movement method the ClickableSpan in the subtitle would never receive
        // taps.
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
        // Fetched once and captured by both listeners and the state callback.
        val analytics = MailAppDependencies.analytics(requireContext().applicationContext)
        closeButton.setOnClickListener {
            // Clearing the flag before hide() keeps a button close from counting as a swipe-out,
            // even after an earlier drag.
            userDragged = false
            analytics.onMetaThreadsPromoCloseIconClicked()
            hide()
        }
        agreeButton.setOnClickListener {
            userDragged = false
            analytics.onMetaThreadsPromoThanksClicked()
            hide()
        }
        addBottomSheetCallback {
            onStateChanged { _, newState ->
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        userDragged = true
                        log.d("User being dragged MetaThreads Promo")
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Runs each time the sheet settles in the collapsed state.
                        animationView?.playAnimation()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // A hide with no drag before it, such as one from a button, sends no
                        // swipe-out event.
                        if (userDragged) {
                            analytics.onMetaThreadsPromoSwipedOut()
                        }
                    }
                }
            }
        }
        animationView = view.findViewById(R.id.animation_view)
        // Sent each time the view is created.
        MailAppDependencies.analytics(context).onMetaThreadsPromoShown()
    }

    override fun setupLogo(logoContainer: ViewGroup) {
        // attachToRoot is true, so the inflated logo is added straight into the container.
        layoutInflater.inflate(logoLayoutId, logoContainer, true)
    }

    private val logoLayoutId: Int
        get() = R.layout.metathreads_promo_logo

}
