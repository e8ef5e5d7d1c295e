package com.vk.superapp.bridges

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKHost
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.core.api.models.BanInfo

/**
 * The platform's sign-in as kept by the sign-in library: the token of the signed-in user, their
 * stored profile, and the library's sign-in screen to open.
 */
class DefaultVkConnectAuthBridge : SuperappAuthBridge {

    @Volatile
    private var ban: BanInfo? = null

    override val avatarUrl: String?
        get() = VkClientAuthLib.getProfileInfo()?.photo200

    override val fullName: String?
        get() = VkClientAuthLib.getProfileInfo()?.fullName

    override val phone: String?
        get() = VkClientAuthLib.getProfileInfo()?.phone

    override fun getAuth(context: SuperappContext): AuthData {
        val token = VK.accessToken
        return AuthData(token?.accessToken, token?.userId ?: UserId.DEFAULT, token?.secret, token?.expiresInSec ?: 0, token?.createdMs ?: 0L)
    }

    override fun getBanInfo(): BanInfo? = ban

    override fun setBanInfo(banInfo: BanInfo?) {
        ban = banInfo
    }

    override fun logout(reason: LogoutReason) {
        VK.clearAccessToken()
        VkClientAuthLib.forEachClientCallback { it.onLogout(reason) }
    }

    override fun openAuth(activity: FragmentActivity, tag: String?, context: SuperappContext) {
        activity.startActivity(Intent(activity, AuthLibBridge.authActivityClass))
    }

    override fun openAuth(fragment: Fragment, intentLauncher: (Intent) -> Unit, context: SuperappContext) {
        intentLauncher(Intent(fragment.requireContext(), AuthLibBridge.authActivityClass))
    }

    override fun updateAccessToken(accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        VkClientAuthLib.updateAccessToken(accessToken, secret, expiresInSec, createdMs)
    }

    override val settings: SuperappAuthBridge.Settings = object : SuperappAuthBridge.Settings {
        override val vkPayEndpoint: String get() = "https://${VKHost.getHost()}/vkpay"
        override val vkPayEndpointV2: String get() = "https://${VKHost.getHost()}/vkpay/v2"
        override val vkPayEnabled: Boolean = false
    }
}
