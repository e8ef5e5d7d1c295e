package com.vk.superapp.browser.internal.ui.identity

/** Hands a mini app the identity data (phone, email, address) it asked for. */
interface VkIdentityController {
    fun requestIdentity(identityContext: WebIdentityContext)
}
