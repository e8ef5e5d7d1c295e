package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.auth.email.VkEmailAcceptanceHelper
import com.vk.auth.main.AuthModel
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.api.exceptions.AuthExceptions
import kotlinx.parcelize.Parcelize

/** The screen that creates a mail address for a new account: the token it acts with and the suggestions. */
@Parcelize
class VkEmailRequiredData(
    val accessToken: String,
    val username: String?,
    val domain: String,
    val domains: List<String>,
    val adsAcceptance: AdsAcceptance,
    val authMetaInfo: VkAuthMetaInfo
) : Parcelable {

    /** Whether the ads-consent checkbox shows, and its state. */
    enum class AdsAcceptance { ACCEPTED, NOT_ACCEPTED, HIDE }

    companion object {
        fun fromException(
            error: AuthExceptions.EmailSignUpRequiredException,
            localAcceptance: AuthModel.EmailAdsAcceptance,
            authMetaInfo: VkAuthMetaInfo
        ): VkEmailRequiredData = VkEmailRequiredData(
            accessToken = error.accessToken,
            username = error.username,
            domain = error.domain.orEmpty(),
            domains = error.domains.orEmpty(),
            adsAcceptance = VkEmailAcceptanceHelper.getAdsAcceptance(error, localAcceptance),
            authMetaInfo = authMetaInfo
        )
    }
}
