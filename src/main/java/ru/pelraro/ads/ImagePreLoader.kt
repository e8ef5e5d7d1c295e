package ru.pelraro.ads

/**
 * Warms the image caches for banner images before they are shown. The tag groups images preloaded
 * together.
 */
interface ImagePreLoader {
    fun preLoad(url: String?)
    fun preLoad(url: String?, tag: Int)
    fun removePreLoaded(tag: Int)
}
