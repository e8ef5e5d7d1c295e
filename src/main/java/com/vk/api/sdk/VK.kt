package com.vk.api.sdk

import com.vk.api.sdk.auth.VKAccessToken
import com.vk.dto.common.id.UserId

/** The process-wide API entry: the manager apps share and the user's token. */
object VK {

    @Volatile
    private var manager: VKApiManager? = null

    @Volatile
    var accessToken: VKAccessToken? = null
        private set

    @JvmStatic
    fun setApiManager(apiManager: VKApiManager) {
        manager = apiManager
    }

    /** Forgets the user's token (sign-out). */
    @JvmStatic
    fun clearAccessToken() {
        accessToken = null
        manager?.setCredentials("", null, 0, 0L)
    }

    @JvmStatic
    fun getApiManager(): VKApiManager = checkNotNull(manager) { "No VKApiManager set" }

    /** Keeps the token; when persist is true the shared manager sends it from now on. */
    @JvmStatic
    fun setCredentials(
        userId: UserId,
        accessToken: String,
        secret: String?,
        expiresInSec: Int,
        createdMs: Long,
        persist: Boolean
    ) {
        this.accessToken = VKAccessToken(userId, accessToken, secret, expiresInSec, createdMs)
        if (persist) manager?.setCredentials(accessToken, secret, expiresInSec, createdMs)
    }
}
