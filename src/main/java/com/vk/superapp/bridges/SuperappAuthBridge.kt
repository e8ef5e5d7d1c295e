/*
 * Gives the super app access to the host's user session: profile data, auth data per
 * SuperappContext, ban info, logout, token updates, the auth screen and pay settings. isLoggedIn
 * is derived from getAuth rather than stored.
 */
package com.vk.superapp.bridges

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.core.api.models.BanInfo

public interface SuperappAuthBridge {
    public val avatarUrl: String?

    public val fullName: String?

    public fun isFemale(): Boolean = false

    public fun getAge(): Int = 0

    /**
     * It calls getAuth with the General context, and a null or empty access token counts as logged
     * out.
     */
    public fun isLoggedIn(): Boolean = !getAuth().accessToken.isNullOrEmpty()

    public fun getBanInfo(): BanInfo? = null

    public val phone: String?

    public fun getAuth(context: SuperappContext = SuperappContext.General): AuthData

    public fun logout(reason: LogoutReason)

    public fun setBanInfo(banInfo: BanInfo?) {}

    public fun openAuth(activity: FragmentActivity, tag: String? = null, context: SuperappContext = SuperappContext.General)

    public fun openAuth(
        fragment: Fragment,
        intentLauncher: (Intent) -> Unit,
        context: SuperappContext = SuperappContext.General
    )

    // By default falls back to the tag-based overload with the general context
    public fun openAuth(
        activity: FragmentActivity,
        intentLauncher: (Intent) -> Unit,
        context: SuperappContext = SuperappContext.General
    ) {
        // The intentLauncher and context arguments are dropped here, so an implementation must
        // override this overload to honour them.
        openAuth(activity, tag = null)
    }

    /**
     * createdMs defaults to the current time at the moment of the call, and expiresInSec defaults
     * to zero.
     */
    public fun updateAccessToken(
        accessToken: String,
        secret: String? = null,
        expiresInSec: Int = 0,
        createdMs: Long = System.currentTimeMillis()
    )

    public interface Settings {
        public val vkPayEndpoint: String
        public val vkPayEndpointV2: String
        public val vkPayEnabled: Boolean
    }

    public val settings: Settings
}
