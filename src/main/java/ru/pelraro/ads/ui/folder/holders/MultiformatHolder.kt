/*
 * Binds a multiformat ad: title text, the call-to-action image, and a gradient background built
 * from the image's dominant colors. bind chooses between two paths from the design config. The
 * scalable path first fetches the bitmap, sizes the image container from its aspect ratio, starts
 * a second load at that size and then binds the text. The fixed path caps the container width,
 * binds the text at once and loads the image at the view's current size. unbind clears the image,
 * background and alpha, so a recycled holder stays hidden until its next image is ready.
 */
package ru.pelraro.ads.ui.folder.holders

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.di.AdEntryPoint
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter.FolderBannerModel
import ru.pelraro.ads.ui.folder.DynamicTextLinesHolder
import ru.pelraro.ads.ui.folder.MultiformatTextBinderDelegate
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.imageloader.ImageLoaderCacheParams
import ru.pelraro.uikit.utils.BitmapRegion
import ru.pelraro.uikit.utils.getDominantColor
import ru.pelraro.util.log.Logger

abstract class MultiformatHolder(
        itemView: View,
        actionListener: BannerActionListener,
        designConfig: AdConfiguration.DesignConfig
) : BaseFolderBannerHolder(designConfig, itemView, actionListener), DynamicTextLinesHolder {

    val adImage: ImageView = itemView.findViewById(R.id.ad_image)
    private val adTitle: TextView = itemView.findViewById(R.id.ad_title)

    override val title: TextView get() = adTitle

    val adImageContainer: ViewGroup = itemView.findViewById(R.id.ad_image_container)

    /**
     * Given to the text-line adjustment as the panel whose lines it tunes; null when the layout
     * has no cta_and_law_info_panel.
     */
    override val linesView: View?
                get() = ctaAndLawInfoPanel

    private val ctaAndLawInfoPanel by lazy { rootView.findViewById<View?>(R.id.cta_and_law_info_panel) }
    /**
     * Read once, on the first scalable resize. Later binds set the container's width, so reading
     * it again would return the previous banner's width instead of the space available. If the
     * container has not been laid out yet, the cached value is 0.
     */
    private val maxWidth: Int by lazy { adImageContainer.width }

    private val logger: Logger = AdEntryPoint.getLogger(context).createLogger(javaClass.simpleName)

    private fun resetViews() {
        adImage.setImageBitmap(null)
        adImageContainer.background = null
        // The container is left fully transparent; GradientBgDownloadImageCallback restores its
        // alpha when an image is ready.
        adImageContainer.alpha = 0.0f
    }

    private fun loadImageScalable(imageLoader: ImageLoader, model: FolderBannerModel, imageDownloader: ImageDownloader, rebindContent: Runnable) {
        val downloadedCallback = GradientBgDownloadImageCallback(adImage, adImageContainer, context, System.currentTimeMillis())
        downloadedCallback.setErrorRes(R.drawable.ad_image_placeholder)
        // This first request only supplies the bitmap for measuring; the image that is shown comes
        // from the second load in resizeAndLoadImage.
        imageLoader.loadWithParams(model.callToAction, ImageLoaderCacheParams(skipMemoryCache = true), object : RequestListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap, loadModel: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                resizeAndLoadImage(resource, imageLoader, downloadedCallback, model, imageDownloader, rebindContent)
                return false
            }

            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<Bitmap>?,
                                      isFirstResource: Boolean): Boolean {
                // Text is still bound when the image fails, so the banner shows its content
                // without an image.
                rebindContent.run()
                logger.d("preloadImage onLoadFailed")
                return false
            }
        }, createImageLoadListener())
    }

    // Fits the image to the current height, keeping its width between the minimum size and the container's width.
    private fun resizeAndLoadImage(resource: Bitmap, imageLoader: ImageLoader, downloadedCallback: GradientBgDownloadImageCallback,
                                   model: FolderBannerModel, imageDownloader: ImageDownloader, callback: Runnable) {
        val resourceRatio = resource.width.toFloat().div(resource.height.toFloat())
        val calculatedFitWidth = adImage.height.toFloat().times(resourceRatio).toInt()
        val headerHeight = context.resources.getDimensionPixelSize(R.dimen.ad_image_min_width)
        val maxImageContainerWidth = getMaxImageWidth()
        // Example with a minimum of 120 and a maximum of 300: a 400x200 bitmap has ratio 2.0. At
        // image height 100 the fit width is 200, which is in range, giving 200x100. At height 50
        // the width 100 is below the minimum, giving 120x60. At height 200 the width 400 is above
        // the maximum, giving 300x150.
        val newImageSize = when {
            calculatedFitWidth in headerHeight..maxImageContainerWidth -> calculatedFitWidth to adImage.height
            calculatedFitWidth < headerHeight -> headerHeight to headerHeight.toFloat().div(resourceRatio).toInt()
            else -> maxImageContainerWidth to maxImageContainerWidth.toFloat().div(resourceRatio).toInt()
        }
        logger.d("preloadImage onResourceReady max=$maxImageContainerWidth cur=$calculatedFitWidth res=${resource.width}x${resource.height} ratio=$resourceRatio ${adImage.height} size=$newImageSize")

        (adImageContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Only the width is applied to the layout; the computed height is passed to the loader
            // as the target size.
            width = newImageSize.first
            adImageContainer.layoutParams = this
        }
        imageLoader.loadWithDownloader(context,
                downloadedCallback,
                model.callToAction,
                newImageSize.first,
                newImageSize.second,
                imageDownloader,
                createImageLoadListener())
        // Content is bound once the second load has been started, not when it finishes.
        callback.run()
    }

    private fun getMaxImageWidth(): Int = maxWidth

    fun bind(model: FolderBannerModel, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        if (designConfig.isScalableImage) {
            loadImageScalable(imageLoader, model, imageDownloader) { bindContent(model) }
        } else {
            (adImageContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Caps the container at ad_image_max_width; the scalable path sets an exact width
                // instead.
                matchConstraintMaxWidth = context.resources.getDimensionPixelSize(R.dimen.ad_image_max_width)
                adImageContainer.layoutParams = this
            }
            bindFixedImage(model, imageLoader, imageDownloader)
        }
    }

    fun bindFixedImage(model: FolderBannerModel, imageLoader: ImageLoader, imageDownloader: ImageDownloader) {
        val callback = GradientBgDownloadImageCallback(adImage, adImageContainer, context, System.currentTimeMillis())
        callback.setErrorRes(R.drawable.ad_image_placeholder)
        adImage.scaleType = ImageView.ScaleType.FIT_CENTER
        // Text is bound before the image request, so it does not wait for the download. The
        // request uses adImage's current width and height, which are 0 if the view has not been
        // laid out.
        bindContent(model)
        imageLoader.loadWithDownloader(
                context,
                callback,
                model.callToAction,
                adImage.width,
                adImage.height,
                imageDownloader,
                createImageLoadListener())
    }

    @CallSuper
    open fun bindContent(model: FolderBannerModel) {
        // Calls the one-argument bind overload, not the three-argument one above, so the image is
        // not requested again.
        bind(model)
        // The close icon is made visible only when the design config asks for it; first access to
        // closeIcon also attaches its dismiss listener.
        if (designConfig.isShowClose) {
            closeIcon.visibility = View.VISIBLE
        }

        MultiformatTextBinderDelegate.adjustTextLines(this, designConfig, model.domain)
    }

    override fun unbind() {
        super.unbind()
        // clearState runs before resetViews, so the views still hold the old image and background
        // while it runs.
        clearState()
        resetViews()
    }

    /**
     * The start time is taken when the callback is built, so in the scalable path it covers both
     * the measuring load and the sized load.
     */
    private class GradientBgDownloadImageCallback(image: ImageView,
                                                  private val container: ViewGroup,
                                                  private val context: Context,
                                                  private val startLoadTime: Long) : BaseBitmapDownloadedCallback(image) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            super.onResourceReady(resource, transition)

            // Dominant colors of the top and bottom regions, with ad_image_default_color passed as
            // the default, become a top-to-bottom gradient with 19 dp corners behind the image.
            val topRegionColor = getDominantColor(resource, R.attr.ad_image_default_color, BitmapRegion.TOP)
            val bottomRegionColor = getDominantColor(resource, R.attr.ad_image_default_color, BitmapRegion.BOTTOM)
            val colors = intArrayOf(topRegionColor, bottomRegionColor)
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            gradientDrawable.cornerRadius = dpToPxInt(19, context).toFloat()
            container.background = gradientDrawable
            // Loads that take longer than one second fade the container in over 200 ms; faster
            // ones show it at full opacity at once.
            if (System.currentTimeMillis() - startLoadTime > 1000) {
                ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    addUpdateListener {
                        container.alpha = it.animatedValue as Float
                    }
                    duration = 200
                    start()
                }
            } else {
                container.alpha = 1.0f
            }
        }
    }

    companion object
}
