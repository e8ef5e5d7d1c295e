/*
 * Holder contract for animations: the visibility hook does nothing by default, but each holder
 * must implement stopAnimation.
 */
package com.vk.superapp.ui.widgets.holders

interface AnimatedHolder {
    fun onBecameVisible() {

    }

    fun stopAnimation()
}
