/*
 * Adapts a receiver into a no-argument function that calls showAnimatedImpl on it as a
 * VkSnackbarAnimator.
 */
package com.vk.core.snackbar

internal class ShowAnimatedImplReference(private val receiver: Any) : Function0<Unit> {
    override fun invoke () {
        (receiver as VkSnackbarAnimator).showAnimatedImpl()
    }
}
