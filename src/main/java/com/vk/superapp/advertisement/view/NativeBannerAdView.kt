/*
 * Builds the view for a myTarget native banner ad. It inflates a layout, fills it from the
 * NativeBanner, wraps it in a NativeAdContainer and registers it with the NativeBannerAd. Taps on
 * the close icon and on the ad choices icon both end in the caller's close callback. The
 * container's size is pushed to onViewStable after each global layout pass while it is attached.
 * BannerViewParams carries the banner data, the ad object and whether closing is allowed.
 */
package com.vk.superapp.advertisement.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.my.target.nativeads.NativeBannerAd
import com.my.target.nativeads.banners.NativeBanner
import com.my.target.nativeads.views.NativeAdChoicesView
import com.my.target.nativeads.views.NativeAdContainer
import com.vk.superapp.advertisement.R

class NativeBannerAdView {
    /**
     * Returns the container, not the inflated layout; onViewStable may fire many times, once per
     * layout pass, rather than once.
     */
    fun prepareBannerView(context: Context, bannerViewParams: BannerViewParams, onCloseBannerCallback: () -> Unit, onViewStable: (width: Int, height: Int) -> Unit): View {
        val layoutInflater = LayoutInflater.from(context)
        val banner = bannerViewParams.banner
        val nativeBannerAd = bannerViewParams.nativeBannerAd
        // Inflated with no parent, so the layout root's own layout params are not kept.
        val view = layoutInflater.inflate(R.layout.vk_native_banner_ad, null)
        view.findViewById<TextView>(R.id.nativeads_title).text = banner.title
        view.findViewById<Button>(R.id.nativeads_call_to_action).text = banner.ctaText
        view.findViewById<View>(R.id.mainContainer).contentDescription = banner.ctaText
        val nativeBannerAdsAgeRestrictions = view.findViewById<TextView>(R.id.nativeads_age_restrictions)
        // The age label is hidden when the banner has none, and is shown with its text otherwise.
        if (banner.ageRestrictions == null) {
            nativeBannerAdsAgeRestrictions.visibility = View.GONE
        } else {
            nativeBannerAdsAgeRestrictions.visibility = View.VISIBLE
            nativeBannerAdsAgeRestrictions.text = banner.ageRestrictions
        }

        val nativeBannerAdsAdvertisingText = view.findViewById<TextView>(R.id.nativeads_advertising_text)
        val advertisingLabel = banner.advertisingLabel
        nativeBannerAdsAdvertisingText.text = advertisingLabel

        // Store banners show the app group with rating and votes and hide the description; any
        // other navigation type shows the domain as the description instead.
        if (banner.navigationType == "store") {
            view.findViewById<Group>(R.id.nativeads_app_group).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.nativeads_description).visibility = View.GONE
            view.findViewById<TextView>(R.id.nativeads_rating).text = banner.rating.toString()
            view.findViewById<TextView>(R.id.nativeads_reviews).text = banner.votes.toString()
        } else {
            view.findViewById<Group>(R.id.nativeads_app_group).visibility = View.GONE
            view.findViewById<TextView>(R.id.nativeads_description).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.nativeads_description).text = banner.domain
        }
        val nativeBannerAdContainer = NativeAdContainer(context)
        nativeBannerAdContainer.id = R.id.vk_nativeads_container
        nativeBannerAdContainer.addView(view)
        nativeBannerAd.setAdChoicesPlacement(4)
        nativeBannerAd.registerView(view)
        val nativeBannerAdsClose = view.findViewById<AppCompatImageView>(R.id.nativeads_close)
        // The close icon is shown only when the params allow closing; its tap just calls
        // onCloseBannerCallback.
        nativeBannerAdsClose.visibility = if (bannerViewParams.canCloseBannerView) View.VISIBLE else View.GONE
        nativeBannerAdsClose.setOnClickListener { view -> handleCloseClick(onCloseBannerCallback, view) }
        // The SDK's ad choices view stays hidden; the custom icon forwards clicks to it
        val nativeBannerAdsChoice = view.findViewById<NativeAdChoicesView>(R.id.nativeads_ad_choices)
        nativeBannerAdsChoice.visibility = View.GONE
        // After forwarding the click, the icon also closes the banner through the same callback as
        // the close button.
        view.findViewById<View>(R.id.nativeads_ad_choices_icon).setOnClickListener { view -> handleAdChoicesClick(nativeBannerAdsChoice, onCloseBannerCallback, view) }

        // The listener is held in a variable so that the same instance can be removed and added
        // again.
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { notifyViewStable(onViewStable, nativeBannerAdContainer) }
        nativeBannerAdContainer.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        nativeBannerAdContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing before adding keeps a single registration if the listener is already
                // there. The observer a view has before attachment may differ from the window's,
                // so adding it again puts the listener on the live one.
                v.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                v.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Stops size reports while detached; a later attach registers the listener again.
                v.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            }
        })

        val advertisingView = view.findViewById<View>(R.id.nativeads_advertising)
        // The advertising label and its dot neither take clicks nor take focus.
        advertisingView.isClickable = false
        advertisingView.isFocusable = false

        val advertisingDotView = view.findViewById<View>(R.id.nativeads_advertising_dot)
        advertisingDotView.isClickable = false
        advertisingDotView.isFocusable = false
        return nativeBannerAdContainer
    }

    private fun handleCloseClick(onCloseBannerCallback: () -> Unit, view: View) = onCloseBannerCallback()

    private fun handleAdChoicesClick(nativeBannerAdsChoices: NativeAdChoicesView, onCloseBannerCallback: () -> Unit, view: View) {
        nativeBannerAdsChoices.performClick()
        onCloseBannerCallback()
    }

    /**
     * The container's height goes first and its width second, so receivers must take them in that
     * order, as BannerStateLambda does.
     */
    private fun notifyViewStable(onViewStable: (width: Int, height: Int) -> Unit, nativeBannerAdContainer: NativeAdContainer) = onViewStable.invoke(nativeBannerAdContainer.height, nativeBannerAdContainer.width)

    data class BannerViewParams(val banner: NativeBanner, val nativeBannerAd: NativeBannerAd, val canCloseBannerView: Boolean)
}
