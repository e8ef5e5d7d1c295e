/*
 * Adapts five views that the app built itself to myTarget's PromoCardView interface, so the ad SDK
 * can fill a promo card's media, title, description and call-to-action. Each getter returns the
 * same instance passed to the constructor, so the SDK and the app work on the same views.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.my.target.nativeads.views.MediaAdView
import com.my.target.nativeads.views.PromoCardView

internal class PromoCardViewsProvider(
        private val containerView: View,
        private val mediaAdView: MediaAdView,
        private val titleView: TextView,
        private val descriptionView: TextView,
        private val ctaView: Button
) : PromoCardView {

    override fun getView(): View {
        return containerView
    }

    override fun getMediaAdView(): MediaAdView {
        return mediaAdView
    }

    override fun getTitleTextView(): TextView {
        return titleView
    }

    override fun getDescriptionTextView(): TextView {
        return descriptionView
    }

    override fun getCtaButtonView(): Button {
        return ctaView
    }
}
