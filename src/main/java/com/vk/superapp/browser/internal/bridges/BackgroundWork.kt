package com.vk.superapp.browser.internal.bridges

/** Whether a bridge method may run while the mini app is in the background. */
internal enum class BackgroundWork {
    ALLOWED,
    PARTIALLY_ALLOWED,
    FORBIDDEN
}
