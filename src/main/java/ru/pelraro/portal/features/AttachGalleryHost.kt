/*
 * Declares gallery show, hide and state calls that return Boolean, plus a setter taking an Int
 * visibility.
 */
package ru.pelraro.portal.features

interface AttachGalleryHost {
    fun showGallery(animateShowing: Boolean): Boolean
    fun hideGallery(animateHide: Boolean): Boolean
    fun isGalleryShown(): Boolean
    fun setVisibility(visibility: Int)
}
