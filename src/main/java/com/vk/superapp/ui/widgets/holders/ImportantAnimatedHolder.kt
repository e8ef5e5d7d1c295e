/*
 * Extends animated holders with a request to finish within a timeout and then call onEnd.
 */
package com.vk.superapp.ui.widgets.holders

interface ImportantAnimatedHolder : AnimatedHolder {
    fun endAnimation(timeout: Long, onEnd: () -> Unit)
}
