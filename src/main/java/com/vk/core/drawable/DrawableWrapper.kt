/*
 * Passes each Drawable call shown here through to the wrapped drawable, so subclasses override
 * only the calls whose behaviour they change and inherit the rest. Size, padding, opacity, state
 * and level queries return the inner drawable's answers, and setters write the value onto it.
 * Auto-mirroring, hotspot and tint calls go through DrawableCompat so they work across platform
 * versions.
 */
package com.vk.core.drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.DrawableCompat

open class DrawableWrapper(val drawable: Drawable) : Drawable() {

    override fun draw(canvas: Canvas) {
        // Draws with the inner drawable's own bounds, which onBoundsChange keeps equal to the
        // wrapper's.
        drawable.draw(canvas)
    }

    override fun getChangingConfigurations(): Int {
        return drawable.changingConfigurations
    }

    /**
     * Returns the inner drawable's current child, so a wrapped state list reports the child it is
     * showing.
     */
    override fun getCurrent(): Drawable {
        return drawable.current
    }

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun getMinimumHeight(): Int {
        return drawable.minimumHeight
    }

    override fun getMinimumWidth(): Int {
        return drawable.minimumWidth
    }

    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun getPadding(padding: Rect): Boolean {
        return drawable.getPadding(padding)
    }

    override fun getState(): IntArray {
        // setState writes only to the inner drawable, so the state is read back from it as well.
        return drawable.state
    }

    override fun getTransparentRegion(): Region? {
        return drawable.transparentRegion
    }

    override fun isAutoMirrored(): Boolean {
        return DrawableCompat.isAutoMirrored(drawable)
    }

    override fun isStateful(): Boolean {
        return drawable.isStateful
    }

    override fun jumpToCurrentState() {
        drawable.jumpToCurrentState()
    }

    override fun onBoundsChange(bounds: Rect) {
        // The wrapper's own bounds are already stored by setBounds; this copies them onto the
        // inner drawable, which is what actually draws.
        drawable.bounds = bounds
    }

    override fun onLevelChange(level: Int): Boolean {
        // The return value tells the caller whether the inner drawable changed and needs
        // redrawing.
        return drawable.setLevel(level)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setAutoMirrored(mirrored: Boolean) {
        DrawableCompat.setAutoMirrored(drawable, mirrored)
    }

    override fun setChangingConfigurations(configs: Int) {
        drawable.changingConfigurations = configs
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun setDither(dither: Boolean) {
        drawable.setDither(dither)
    }

    override fun setFilterBitmap(filter: Boolean) {
        drawable.setFilterBitmap(filter)
    }

    override fun setHotspot(x: Float, y: Float) {
        DrawableCompat.setHotspot(drawable, x, y)
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom)
    }

    override fun setState(stateSet: IntArray): Boolean {
        return drawable.setState(stateSet)
    }

    override fun setTint(tint: Int) {
        DrawableCompat.setTint(drawable, tint)
    }

    override fun setTintList(tint: ColorStateList?) {
        DrawableCompat.setTintList(drawable, tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        // A null mode is ignored and the inner drawable keeps its current mode.
        tintMode?.let {
            DrawableCompat.setTintMode(drawable, it)
        }
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        return super.setVisible(visible, restart) || drawable.setVisible(visible, restart)
    }
}
