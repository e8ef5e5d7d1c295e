/*
 * Defines the base RecyclerView holder for folder banners. It keeps the bound banner and its
 * provider, sends clicks on the root view and the close icon to the BannerActionListener, and
 * offers empty lifecycle hooks for subclasses to override. A banner must be assigned before any
 * click is handled, because both click handlers read it. It also builds an optional image-load
 * listener that reports how long remote image loads take.
 */
package ru.pelraro.ads.ui.folder.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ads.R
import ru.pelraro.ads.di.AdEntryPoint
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.setSingleClickListener
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.DismissedBy
import ru.pelraro.ads.utils.LoadAdsTimeFormatter
import ru.pelraro.imageloader.ImageLoader

abstract class FolderBannerHolder(itemView: View,
                                  val bannerActionListener: BannerActionListener) : RecyclerView.ViewHolder(itemView) {

    lateinit var provider: AdProviderEntity

    val context: Context = itemView.context

    /**
     * Looked up once, at construction; the item layout must contain root_view, because a missing
     * view cannot be stored in this non-null property.
     */
    val rootView: ViewGroup = itemView.findViewById(R.id.root_view)

    /**
     * Lazy, so the close_icon lookup and its dismiss listener, which reports ICON_CLICK, happen
     * only on first access; subclasses may override it.
     */
    open val closeIcon: ImageView by lazy { setupCloseIconView() }

    lateinit var banner: FolderBanner

    protected fun setRootClickListener() = rootView.setSingleClickListener { bannerActionListener.onBannerClick(banner) }

    protected fun setupCloseIconView(): ImageView = itemView.findViewById<ImageView>(R.id.close_icon).apply {
        setSingleClickListener {
            bannerActionListener.onBannerDismissed(banner, DismissedBy.ICON_CLICK)
        }
    }

    open fun onRecycle() {

    }

    /**
     * Ends the loading state, so the holder shows its ad content.
     */
    fun finishLoading() = onRecycle()

    open fun onBannerClick() {
        bannerActionListener.onBannerClick(banner)
    }

    @CallSuper
    open fun clearState() {}
    @CallSuper
    open fun unbind() {}

    @Suppress("UNUSED_PARAMETER")
    open fun onSwipe(diffX: Float): Boolean = false

    var bannerOrNull: FolderBanner?
        get() = if (::banner.isInitialized) banner else null
        set(value) {
            // Null is ignored, so this property cannot clear a banner once it is set; reading it
            // before the first assignment gives null instead of throwing.
            if (value != null) banner = value
        }

    /**
     * Returns null when collection of image loading duration is off. Otherwise the timer starts
     * here, so the measured time runs from this call to the success callback, and only loads whose
     * source is REMOTE are reported.
     */
    fun createImageLoadListener(): ImageLoader.SuccessRequestListener? {
        if (!AdEntryPoint.collectImageLoadingDuration(context)) {
            return null
        }
        val startTime = System.currentTimeMillis()
        return ImageLoader.SuccessRequestListener {
            if (it == ImageLoader.ImageDataSource.REMOTE) {
                AdEntryPoint.getAdAnalytics(context).adImageLoadingDuration(LoadAdsTimeFormatter.describeSpeed(System.currentTimeMillis() - startTime))
            }
        }
    }
}
