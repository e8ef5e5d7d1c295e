/*
 * Shows a banner whose image sits inside a ParallaxView. bindParallax picks the image URL from the
 * current provider's parallax extras and starts a load only when the URL changed or the image was
 * cleared. The view stays hidden until the bitmap arrives; then it fades in and the ad-choices
 * icon is shown. The view height is the number of places times a per-place image height from
 * ParallaxSettingsProvider, cached after first use. releaseImage drops the image so that the next
 * bind loads it again.
 */
package ru.pelraro.ads.ui.folder.rb.parallax

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.model.data.AdChoicesExtras
import ru.pelraro.ads.model.entity.AdParallaxExtras
import ru.pelraro.ads.ui.ParallaxView
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.common.AdLabelDelegate
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.setSingleClickListener
import ru.pelraro.ads.utils.SystemUtils
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoader

class ParallaxBannerHolder(
    itemView: View,
    actionListener: BannerActionListener,
    private val designConfig: AdConfiguration.DesignConfig
) : FolderBannerHolder(
    itemView,
    actionListener
) {
    private val parallaxImage: ImageView = itemView.findViewById<View>(R.id.N) as ImageView
    private val adLabel: TextView = itemView.findViewById<View>(R.id.u) as TextView
    private val parallaxView: ParallaxView = itemView.findViewById<View>(R.id.O) as ParallaxView

    /**
     * Both heights are read together on the first call, while cachedNormalCount is 0. If the
     * provider returns 0 for the normal height, both are read again on the next call.
     */
    private var cachedNormalCount = 0
    private var cachedCompactCount = 0
    /**
     * URL of the last load started; while a drawable is still set, a bind with the same URL skips
     * reloading.
     */
    private var lastImageUrl: String? = null

    /**
     * The container is looked up, and given its click listener, only on first use.
     */
    private val adChoicesContainerLazy = lazy {
        itemView.findViewById<FrameLayout>(R.id.a).apply {
            setSingleClickListener { bannerActionListener.onBannerVisible(banner) }
        }
    }

    private val adChoicesContainer: FrameLayout
        get() = adChoicesContainerLazy.value

    init {
        if (designConfig.isShowClose) {
            closeIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Portrait uses compactPlaces with the compact height, any other orientation uses places with
     * the normal height. For example, 3 compact places at height 200 give 600.
     */
    private fun calculateParallaxHeight(settingsProvider: ParallaxSettingsProvider): Int {
        if (cachedNormalCount == 0) {
            cachedNormalCount = settingsProvider.getImageHeight(false)
            cachedCompactCount = settingsProvider.getImageHeight(true)
        }

        val places: Int
        val imageHeight: Int
        if (settingsProvider.isPortrait) {
            places = parallaxExtras.compactPlaces
            imageHeight = cachedCompactCount
        } else {
            places = parallaxExtras.places
            imageHeight = cachedNormalCount
        }

        return places * imageHeight
    }

    /**
     * When neither neighbour is set, the banner's own extras are used. Otherwise tablets take
     * previousParallax and other devices take nextParallax; that value may be null, in which case
     * bindParallax clears the image.
     */
    private fun selectParallaxExtras(): AdParallaxExtras? {
        return if (parallaxExtras.previousParallax == null && parallaxExtras.nextParallax == null) {
            parallaxExtras
        } else {
            if (SystemUtils.isTablet(context)) parallaxExtras.previousParallax else parallaxExtras.nextParallax
        }
    }

    private fun animateParallaxIn() {
        parallaxView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(1000)
                .start()
        }
    }

    /**
     * Old icons are removed first so that repeated loads don't stack them. A null argument leaves
     * the container empty and its visibility unchanged.
     */
    private fun showAdChoices(adChoices: AdChoicesExtras?) {
        adChoicesContainer.removeAllViews()

        adChoices?.let {
            val context = adChoicesContainer.context
            val iconView = ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.d)
                contentDescription = context.getString(R.string.b)
            }

            adChoicesContainer.addView(iconView)
            adChoicesContainer.visibility = View.VISIBLE
        }
    }

    private fun hideParallax() {
        adChoicesContainer.visibility = View.GONE
        // INVISIBLE keeps the view's layout space while the image loads.
        parallaxView.visibility = View.INVISIBLE
    }

    fun bindParallax(imageLoader: ImageLoader, settingsProvider: ParallaxSettingsProvider) {
        setRootClickListener()

        selectParallaxExtras()?.imageUrl?.apply {
            if (this != lastImageUrl || parallaxImage.drawable == null) {
                lastImageUrl = this

                // The view stays hidden until onResourceReady fades it in over 1000 ms.
                hideParallax()
                imageLoader.loadWithOptions(
                    this,
                    object : BaseBitmapDownloadedCallback(parallaxImage) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            animateParallaxIn()

                            banner.currentProvider.getAdChoicesExtras()?.let { extras ->
                                this@ParallaxBannerHolder.showAdChoices(extras)
                            }

                            super.onResourceReady(resource, transition)
                        }
                    },
                    RequestOptions(),
                    context,
                    null
                )
            }
        } ?: parallaxImage.setImageDrawable(null)

        // Height and label are set on every bind, even when no load starts. parallaxExtras throws
        // IllegalStateException if the provider has no parallax extras.
        parallaxView.setFixedHeight(calculateParallaxHeight(settingsProvider))
        AdLabelDelegate.bindLabel(context, adLabel, designConfig.isLabelVisible, parallaxExtras.ageRestrictions)
    }

    fun releaseImage(imageLoader: ImageLoader) {
        imageLoader.clearTarget(parallaxImage)
        parallaxImage.setImageDrawable(null)
    }

    private val parallaxExtras: AdParallaxExtras
        get() = banner.currentProvider.extras?.parallax ?: throw IllegalStateException()
}
