package com.vk.superapp.browser.internal.bridges

/** Who may call a bridge method: any mini app, or only the platform's own pages. */
internal enum class MethodScope {
    PUBLIC,
    INTERNAL
}
