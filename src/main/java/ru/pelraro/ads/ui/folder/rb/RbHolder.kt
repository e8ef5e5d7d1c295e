/*
 * Common contract for rb banner holders: they report their layout state, load their images and
 * give a placeholder drawable, with a shared default.
 */
package ru.pelraro.ads.ui.folder.rb

import androidx.annotation.DrawableRes
import ru.pelraro.ads.R
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

interface RbHolder {
    fun isCompact(): Boolean
    fun isExpanded(): Boolean
    @DrawableRes
    fun getPlaceholderResId(): Int = R.drawable.ad_placeholder
    fun loadImage(imageLoader: ImageLoader, imageDownloader: ImageDownloader)
}
