/*
 * Renders one app: its icon, title, short description, a badge shown as a counter or a dot, and a
 * strip of up to three friends' round photos. Tapping the holder sends the bound app and its track
 * code to appClickListener. The icon goes through the image controller, while the friends' photos
 * are loaded asynchronously per URL, circled, merged into one bitmap by combinePhotos and set on
 * the main scheduler. The three photo-state fields let loadFriendsPhotos skip reloading a strip
 * that is already shown, and photosDisposable lets it cancel a previous load before starting
 * another.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.details

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vk.core.drawable.squircle.SquircleColorDrawable
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.BitmapUtils
import com.vk.core.util.Screen
import com.vk.core.view.PhotoStripHelper
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.VKAppsCatalogSectionViewHolder
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holder for single item of [CatalogItem.Section.SingleApp] section.
 */
class AppViewHolder(
    parent: ViewGroup,
    appClickListener: AppClickListener
) : VKAppsCatalogSectionViewHolder<CatalogItem.Section.SingleApp>(
    R.layout.vk_item_apps_catalog_details_app_item,
    parent
) {

    private val iconController: VKImageController<View> = createImageController(R.id.app_icon)
    private val titleView: TextView = view(R.id.app_title)
    private val shortDescriptionView: TextView = view(R.id.app_short_description)
    private val friendsContainer: View = view(R.id.friends_use_app_container)
    private val friendsPhotosView: ImageView = view(R.id.friends_photos)
    private val friendsUseAppView: TextView = view(R.id.friends_use_app)
    private val counterView: TextView = view(R.id.counter)
    private val dotView: ImageView = view(R.id.dot)

    /**
     * URLs of the strip currently displayed; it is emptied when a new load starts and set by
     * onPhotosLoaded.
     */
    private var shownPhotoUrls: List<String> = emptyList()
    /**
     * URLs of the load in progress, set by onPhotosLoadStarted and cleared by onPhotosLoadReset,
     * together with photosLoading.
     */
    private var pendingPhotoUrls: List<String> = emptyList()
    private var photosLoading: Boolean = false

    /**
     * Subscription of the current photo load, disposed before a new load starts so an older result
     * cannot replace a newer one.
     */
    private var photosDisposable: Disposable? = null

    init {
        itemView.setOnClickListenerWithLock {
            // Reads the item at click time, so a recycled holder opens the app it is bound to now.
            val item = item
            appClickListener.openApp(item.app, item.trackCode)
        }
    }

    override fun onBind(item: CatalogItem.Section.SingleApp) {
        val userApp = item.app.app
        // The placeholder uses the same 4.9 squircle curvature as the loaded icon, and the image
        // is requested at 72dp.
        iconController.load(
            src = userApp.getImageUrlByWidth(iconSizePx),
            params = VKImageController.ImageParams(
                squircleCurvature = 4.9,
                placeholder = SquircleColorDrawable(
                    4.9,
                    VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_content_placeholder_icon)
                ),
                strokeWidth = borderWidthPx,
                strokeColorOverride = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_image_border)
            )
        )

        titleView.text = userApp.title
        shortDescriptionView.text = userApp.shortDescription
        friendsUseAppView.text = userApp.friendsUseApp?.description

        // A missing badgeInfo counts as counter 0 and no dot.
        val counter = item.app.badgeInfo?.counter ?: 0
        val hasDot = item.app.badgeInfo?.hasDot ?: false

        // The counter has priority over the dot: counter 150 shows "99+", counter 5 with hasDot
        // shows "5" and hides the dot, and counter 0 with hasDot shows only the dot.
        when {
            counter > 0 -> {
                dotView.setGone()
                counterView.setVisible()
                counterView.text = if (counter > 99) "99+" else counter.toString()
            }
            hasDot -> {
                counterView.setGone()
                dotView.setVisible()
            }
            else -> {
                counterView.setGone()
                dotView.setGone()
            }
        }

        friendsContainer.setVisibleOrGone(userApp.friendsUseApp != null)

        // A photo load is attempted only when the friends block has a profile list.
        userApp.friendsUseApp?.profiles?.let(::loadFriendsPhotos)
    }

    private fun loadFriendsPhotos(profiles: List<ProfileItem>) {
        // Uses the first three profiles and drops those with no image at 16dp; for example, five
        // profiles where the second has no image give two URLs.
        val photos = profiles.take(3).mapNotNull { it.photo.getImageByWidth(photoSizePx)?.url }
        // Reloads only when the wanted URLs differ from those displayed, and then only if a load
        // is running or a different set is pending; for example, binding again with the URLs
        // already shown does nothing.
        if ((photosLoading || pendingPhotoUrls != photos) && photos != shownPhotoUrls) {
            // Clears the old strip and its URLs and cancels any earlier load before the new one
            // starts.
            friendsPhotosView.setImageBitmap(null)
            shownPhotoUrls = emptyList()
            photosDisposable?.dispose()
            photosDisposable = null
            // One single per URL, and each bitmap is made round by circleBitmap.
            val photoSingles = photos.map {
                superappImage.loader.loadBitmap(it)
                    .E(Schedulers.io())
                    .v(::circleBitmap)
            }
            // With no usable URLs no load is built, so the view stays cleared.
            photoSingles.takeIf { it.isNotEmpty() }
                ?.let {
                    // Merges all per-photo results through combinePhotos, uses the main-thread
                    // scheduler, tracks the load through onPhotosLoadStarted and
                    // onPhotosLoadReset, shows the result through onPhotosLoaded, logs failures
                    // with WebLogger, and keeps the subscription in photosDisposable.
                    Single.L(it, ::combinePhotos)
                        .x(AndroidSchedulers.e())
                        .m { onPhotosLoadStarted(photos, it) }
                        .j { onPhotosLoadReset() }
                        .C(
                            { onPhotosLoaded(photos, it) },
                            { WebLogger.e(it) }
                        )
                        .also { photosDisposable = it }
                }
        }
    }

    private fun circleBitmap(bitmap: Bitmap): Bitmap =
        BitmapUtils.getCircledBitmap(itemView.context, bitmap)

    /**
     * Receives the loaded results as an untyped array and casts each one to Bitmap; an empty array
     * gives null, and otherwise the bitmaps become one strip at the 16dp photo size with a 1dp
     * border.
     */
    private fun combinePhotos(photos: Array<Any>): Bitmap? {
        val bitmaps = photos.map { it as Bitmap }
        return bitmaps.takeIf { it.isNotEmpty() }?.let {
            PhotoStripHelper.getDefaultComponent(
                itemView.context,
                bitmaps,
                photoSizePx,
                photoBorderPx
            )
        }
    }

    private fun onPhotosLoadStarted(friendsPhotosToLoad: List<String>, disposable: Disposable) {
        photosLoading = true
        pendingPhotoUrls = friendsPhotosToLoad
    }

    private fun onPhotosLoadReset() {
        photosLoading = false
        pendingPhotoUrls = emptyList()
    }

    /**
     * Records the URLs as shown even when the combined bitmap is null, and in that case the view
     * stays cleared.
     */
    private fun onPhotosLoaded(friendsPhotosToLoad: List<String>, photos: Bitmap?) {
        shownPhotoUrls = friendsPhotosToLoad
        photos?.let(friendsPhotosView::setImageBitmap)
    }

    /**
     * Pixel sizes are converted from dp once, when the companion object is first used.
     */
    private companion object {
        val iconSizePx: Int = Screen.dp(72)
        val borderWidthPx: Float = Screen.dpFloat(0.5f)

        val photoSizePx: Int = Screen.dp(16)
        val photoBorderPx: Float = Screen.dpFloat(1f)
    }
}
