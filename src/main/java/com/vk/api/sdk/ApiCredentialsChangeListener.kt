package com.vk.api.sdk

/**
 * Listener notified when API credentials change.
 */
fun interface ApiCredentialsChangeListener {
    /**
     * Secret may be null; expiresInSec and createdMs describe the token lifetime.
     */
    fun onCredentialsChanged(
        accessToken: String,
        secret: String?,
        expiresInSec: Int,
        createdMs: Long,
    )
}
