package com.vk.auth.main

import android.os.Parcelable
import com.vk.auth.oauth.VkOAuthService
import kotlinx.parcelize.Parcelize

/** What is known about how the current sign-in started; carried from screen to screen. */
@Parcelize
class VkAuthMetaInfo(
    val modifiedUser: VkFastLoginModifiedUser? = null,
    val externalOauthService: VkOAuthService? = null,
    val silentAuthSource: SilentAuthSource? = null
) : Parcelable {

    val authSource: SilentAuthSource? get() = silentAuthSource

    fun copy(
        modifiedUser: VkFastLoginModifiedUser? = this.modifiedUser,
        externalOauthService: VkOAuthService? = this.externalOauthService,
        silentAuthSource: SilentAuthSource? = this.silentAuthSource,
        authSource: SilentAuthSource? = silentAuthSource
    ): VkAuthMetaInfo = VkAuthMetaInfo(modifiedUser, externalOauthService, authSource)

    companion object {
        @JvmField
        val EMPTY = VkAuthMetaInfo()
    }
}
