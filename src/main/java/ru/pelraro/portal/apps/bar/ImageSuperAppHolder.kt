/*
 * Binds an image tab that shows either a Lottie animation or a static image with an optional GIF
 * overlay, and then sets up its accessibility info. The holder is reused across binds. It
 * remembers the last animation id so an unchanged animation is not reloaded.
 */
package ru.pelraro.portal.apps.bar

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.apps.bar.model.ImageSuperAppItem
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.utils.ImageLoader
import ru.pelraro.ui.utils.AccessibilityUtils

class ImageSuperAppHolder(view: View, private val configuration: SuperAppAdapter.Configuration) : SuperAppHolder<ImageSuperAppItem>(view) {

    /**
     * Set by bind; reading item before the first bind throws, because this is lateinit.
     */
    private lateinit var superAppItem: ImageSuperAppItem
    private val imageView: ImageView = itemView.findViewById(R.id.u)
    private val foregroundImageView: ImageView = itemView.findViewById(R.id.w)
    private val lottieView: LottieAnimationView = itemView.findViewById(R.id.x)
    private val imageContainer: View = itemView.findViewById(R.id.v)
    /**
     * Id of the animation last given to lottieView, or null when the last bind had none.
     */
    private var lottieResId: Int? = null

    init {
        // Makes the whole tab focusable only when accessibility services are on, so it can be
        // reached as a single node.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(itemView.context)) {
            itemView.isFocusable = true
        }
    }

    override val item: ImageSuperAppItem
        get() = superAppItem

    fun bind(item: ImageSuperAppItem, position: Int) {
        superAppItem = item
        imageView.background = item.image

        item.foregroundGifResId?.let {
            // The GIF loader is looked up from the "PortalApp" locator on every bind.
            Portal.getLocator("PortalApp").get(ImageLoader::class.java).loadGif(it, foregroundImageView)
            foregroundImageView.visibility = View.VISIBLE
        } ?: run {
            foregroundImageView.visibility = View.GONE
        }

        val lottieRawResId = item.lottieRawResId
        lottieRawResId?.let {
            // Example: binding animation A calls setAnimation(A). Rebinding A skips the call.
            // Binding no animation caches null, so binding A again reloads it.
            if (lottieResId != it) {
                lottieView.setAnimation(it)
            }
            lottieView.visibility = View.VISIBLE
            // The animation and the image container are shown as alternatives, never together.
            imageContainer.visibility = View.GONE
        } ?: run {
            lottieView.visibility = View.GONE
            imageContainer.visibility = View.VISIBLE
        }

        lottieResId = lottieRawResId
        SuperAppAccessibilityDelegate.initAccessibilityForImageTab(itemView, item, position)
    }
}
