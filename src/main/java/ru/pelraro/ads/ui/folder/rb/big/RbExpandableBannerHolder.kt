/*
 * Binds an expandable banner that shows a main image, an optional second image that fades in over
 * it, an ad label and a resize button. Tapping the root toggles the size, and each toggle picks
 * its direction from the image's measured height, not from a stored flag. The toggle animates the
 * image heights, the button width and, when present, the second image's alpha together. loadImage
 * fills the images and label, and unbind returns every view to the collapsed state. clearState and
 * onRecycle switch between the loading placeholder and the ad container.
 */
package ru.pelraro.ads.ui.folder.rb.big

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.color.MaterialColors
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.setSingleClickListener
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.common.AdLabelDelegate
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.rb.RbHolder
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.ui.popup.MessageInfoPopup

internal class RbExpandableBannerHolder(
    itemView: View,
    private val actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : FolderBannerHolder(itemView, actionListener), RbHolder {
    private val adContainer: ViewGroup = itemView.findViewById(R.id.ad_container)
    private val loadingContainer: View = itemView.findViewById(R.id.ad_loading_container)
    private val adLabel: TextView = itemView.findViewById(R.id.ad_label)
    private val image: ImageView = itemView.findViewById(R.id.ad_image)
    private val expandedImage: ImageView = itemView.findViewById(R.id.ad_image_expanded)
    private val resizeButton = itemView.findViewById<TextView>(R.id.resize_button)
    private val aboutButton = itemView.findViewById<ImageView>(R.id.about_button)

    /**
     * Constant true, and it is what isExpanded reports.
     */
    private val expandable: Boolean = true
    /**
     * Nothing in this class assigns this private flag, so it stays false, and it is what isCompact
     * reports.
     */
    private var expanded: Boolean = false
    /**
     * Both heights are dimension pixels truncated to Int, and they are the two end points of the
     * height animation.
     */
    private val expandedImageHeight: Int = context.resources.getDimension(R.dimen.big_rb_expanded_image_height).toInt()
    private val collapsedImageHeight: Int = context.resources.getDimension(R.dimen.big_rb_collapsed_image_height).toInt()
    /**
     * Tolerance for isImageTall, so a measured height slightly above collapsed still counts as
     * collapsed; at density 3 it is 24px, so with a 200px collapsed height only heights above
     * 224px count as tall.
     */
    private val heightMargin: Int = 8.dpToPxInt(context)
    /**
     * Added once on each side of the measured text in calculateResizeButtonWidth.
     */
    private val horizontalPadding: Int =
        context.resources.getDimension(R.dimen.big_rb_collapse_button_horizontal_padding).toInt()
    /**
     * Text size used only by measureTextWidth, which must match the button's drawn text for the
     * computed width to fit.
     */
    private val textSize: Int = context.resources.getDimension(R.dimen.action_button_text_size).toInt()
    /**
     * Set in loadImage and cleared in unbind; it decides whether toggleExpanded adds the fade
     * animation.
     */
    private var hasExpandedImage: Boolean = false

    init {
        // When the config does not ask for it, the close icon keeps whatever visibility the base
        // holder gives it.
        if (designConfig.isShowClose) {
            closeIcon.isVisible = true
        }
        itemView.findViewById<View>(R.id.ad_root).setSingleClickListener {
            toggleExpanded()
        }
        adLabel.setSingleClickListener {
            bannerActionListener.onBannerVisible(banner)
        }

        // The about button appears only when the disclaimer is enabled and its text is non-empty,
        // so the popup never opens empty.
        if (designConfig.popupDisclaimerConfig.isEnabled && designConfig.popupDisclaimerConfig.text.isNotEmpty()) {
            aboutButton.isVisible = true
            // The listener is told about the custom action before the popup is built and shown.
            aboutButton.setOnClickListener { view ->
                actionListener.onBannerCustomAction(
                    banner,
                    BannerActionListener.CustomAction.ShowAboutPopup
                )
                val text = designConfig.popupDisclaimerConfig.text
                val aboutPopup = MessageInfoPopup.Builder()
                    .setBackgroundColor(
                        MaterialColors.getColor(
                            context,
                            R.attr.colorSurface,
                            ContextCompat.getColor(context, R.color.top_rb_about_popup_background_color)
                        )
                    )
                    .setTextColor(ContextCompat.getColor(context, R.color.top_rb_about_popup_foreground_color))
                    .setCenterByAnchor(true)
                    .build(context)
                aboutPopup.show(itemView, text, MessageInfoPopup.Align.AUTO_BOTTOM)
            }
        }
    }

    /**
     * Shows the ad and hides the loading view, the inverse of clearState.
     */
    override fun onRecycle() {
        super.onRecycle()
        loadingContainer.isVisible = false
        adContainer.isVisible = true
    }

    override fun clearState() {
        super.clearState()
        loadingContainer.isVisible = true
        // isInvisible rather than gone keeps the container's space in the layout while loading.
        adContainer.isInvisible = true
    }

    override fun loadImage(imageLoader: ImageLoader, imageDownloader: ImageDownloader) {
        // Switches to the ad container before the images arrive, and then installs the root click
        // handling.
        onRecycle()
        setRootClickListener()
        val rbExtras = banner.currentProvider.extras?.rbExtras
        if (rbExtras != null) {
            // A null image URL is passed on as an empty string rather than skipping the load.
            loadImageInto(rbExtras.imageUrl.orEmpty(), image, imageLoader, imageDownloader)
            val imageExtraUrl = rbExtras.imageExtraUrl
            // True only for a non-null, non-empty URL, so the fade animation is never added for an
            // empty extra image.
            hasExpandedImage = !imageExtraUrl.isNullOrEmpty()
            if (imageExtraUrl != null) {
                if (hasExpandedImage) {
                    loadImageInto(imageExtraUrl, expandedImage, imageLoader, imageDownloader)
                }
            }
            // The label is bound from the same extras, with their age restrictions.
            AdLabelDelegate.bindLabel(context, adLabel, true, rbExtras.ageRestrictions)
        }
    }

    /**
     * Reassigning layoutParams after changing the height is what makes the view lay itself out
     * again.
     */
    private fun setImageHeight(imageView: ImageView, height: Int) {
        val layoutParams = imageView.layoutParams
        layoutParams.height = height
        imageView.layoutParams = layoutParams
    }

    override fun unbind() {
        super.unbind()
        // Resets to the collapsed look: "show more" text, a width fitted to that text, both images
        // at collapsed height, and the extra image hidden.
        val startButtonText = context.getString(R.string.big_image_show_more)
        resizeButton.text = startButtonText
        setViewWidth(resizeButton, calculateResizeButtonWidth(startButtonText))
        setImageHeight(image, collapsedImageHeight)
        setImageHeight(expandedImage, collapsedImageHeight)
        hasExpandedImage = false
        expandedImage.isInvisible = true
    }

    /**
     * When expanding, the image is made visible at alpha 0 first, so the fade starts from
     * transparent; when collapsing, it fades from its current alpha to 0.
     */
    private fun createExtraImageAlphaAnimation(shouldCollapse: Boolean): Animator {
        if (!shouldCollapse) {
            expandedImage.alpha = 0f
            expandedImage.isVisible = true
        }
        val alphaAnimator = ValueAnimator.ofFloat(expandedImage.alpha, if (shouldCollapse) 0f else 1f)
        alphaAnimator.addUpdateListener {
            expandedImage.alpha = alphaAnimator.animatedValue as Float
        }
        alphaAnimator.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) {}

            // The image is hidden only after a collapse finishes, so it stays on screen during the
            // fade-out.
            override fun onAnimationEnd(animator: Animator) {
                if (shouldCollapse) {
                    expandedImage.isInvisible = true
                }
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

        })
        return alphaAnimator
    }

    /**
     * Both images follow one animated value, so they keep the same height; it starts from the main
     * image's measured height, not from a stored value.
     */
    private fun createImageHeightAnimation(shouldCollapse: Boolean): Animator {
        val targetImageHeight = if (shouldCollapse) collapsedImageHeight else expandedImageHeight
        return ValueAnimator.ofInt(image.measuredHeight, targetImageHeight).apply {
            addUpdateListener {
                setImageHeight(image, animatedValue as Int)
                setImageHeight(expandedImage, animatedValue as Int)
            }
        }
    }

    /**
     * The width animates from the button's current measured width to the width fitted to the new
     * text.
     */
    private fun createResizeButtonAnimation(newText: String): Animator {
        val targetWidth = calculateResizeButtonWidth(newText)
        return ValueAnimator.ofInt(resizeButton.measuredWidth, targetWidth).apply {
            addUpdateListener {
                val layoutParams = resizeButton.layoutParams
                layoutParams.width = it.animatedValue as Int
                resizeButton.layoutParams = layoutParams
            }
        }
    }

    /**
     * Text width is padded by 10% plus padding on both sides; for text measuring 100px with 12px
     * padding: 110 + 24 = 134px.
     */
    private fun calculateResizeButtonWidth(text: String) =
        (measureTextWidth(text) * 1.1).toInt() + horizontalPadding * 2

    /**
     * A tall image means collapse and anything else means expand, so the direction follows the
     * view's actual size on every tap.
     */
    private fun toggleExpanded() {
        val shouldCollapse = isImageTall()
        actionListener.onBannerCustomAction(
            banner,
            when (shouldCollapse) {
                true -> BannerActionListener.CustomAction.Collapse
                else -> BannerActionListener.CustomAction.Expand
            }
        )
        val newText = context.getString(
            when (shouldCollapse) {
                true -> R.string.big_image_show_more
                else -> R.string.big_image_hide
            }
        )
        // The text changes at once, while the width catches up during the animation.
        resizeButton.text = newText
        val animations = mutableListOf<Animator>()
        animations.add(createResizeButtonAnimation(newText))
        animations.add(createImageHeightAnimation(shouldCollapse))
        if (hasExpandedImage) {
            animations.add(createExtraImageAlphaAnimation(shouldCollapse))
        }

        // All animations run in parallel over the same 300ms.
        AnimatorSet().apply {
            playTogether(animations)
            duration = 300L
        }.start()
    }

    private fun isImageTall() = image.measuredHeight > collapsedImageHeight + heightMargin

    /**
     * Measures with a fresh TextPaint set to the configured size and the button's typeface, so the
     * result does not depend on the button's current layout.
     */
    private fun measureTextWidth(text: String): Int {
        val paint = TextPaint().apply {
            this.textSize = this@RbExpandableBannerHolder.textSize.toFloat()
            this.typeface = resizeButton.typeface
        }
        return paint.measureText(text).toInt()
    }

    private fun loadImageInto(
        imageUrl: String,
        imageView: ImageView,
        imageLoader: ImageLoader,
        imageDownloader: ImageDownloader
    ) {
        // On a failed load the view shows the rb_placeholder drawable.
        val callback = BaseBitmapDownloadedCallback(imageView)
        callback.setErrorRes(R.drawable.rb_placeholder)
        // The view's current width and height are passed as the requested size.
        imageLoader.loadWithDownloader(
            context,
            callback,
            imageUrl,
            imageView.width,
            imageView.height,
            imageDownloader,
            createImageLoadListener()
        )
    }

    private fun setViewWidth(view: View, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

    override fun isExpanded(): Boolean = expandable
    override fun isCompact(): Boolean = expanded

    companion object
}
