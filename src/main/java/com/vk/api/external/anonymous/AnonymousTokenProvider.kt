package com.vk.api.external.anonymous

import android.content.Context
import com.vk.api.sdk.auth.VKAccessTokenProvider

/** Keeps the anonymous token in memory; a signed form from the signer replaces it when given. */
class AnonymousTokenProvider(
    private val context: Context,
    private val signer: VkTokenSigner?
) : VKAccessTokenProvider {

    @Volatile
    private var current: String? = null

    override val isUsed: Boolean
        get() = true

    override val token: String?
        get() = current

    override fun setToken(token: String) {
        current = token
    }

    override fun signTokenAndSet() {
        signer?.signToken(context)?.takeIf { it.isNotEmpty() }?.let { current = it }
    }
}
