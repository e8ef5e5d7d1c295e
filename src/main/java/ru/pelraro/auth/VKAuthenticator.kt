/*
 * Exposes the VK identity that the VK SDK currently holds, and the OAuth client id configured for
 * the MAIL_RU account type. vkAccount is rebuilt from the SDK on every read, so two reads can
 * return different values. It is null whenever the SDK is not ready or holds no token.
 */
package ru.pelraro.auth

import android.content.Context
import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.SuperappKit
import ru.pelraro.util.log.Log

class VKAuthenticator {
    /**
     * Holds a VK access token and user id. Equality and hashing both use the two fields, so
     * accounts that are equal always produce the same hash.
     */
    class VKAccount(val vkToken: String, val vkId: Long) {
        override fun equals(other: Any?): Boolean {

            other ?: return false
            if (other === this) {
                return true
            }
            if (other !is VKAccount) {
                return false
            }
            if (other.vkToken != vkToken) {
                return false
            }
            return other.vkId == vkId
        }

        override fun hashCode(): Int {
            return vkToken.hashCode() * 31 + vkId.hashCode()
        }

        override fun toString(): String {
            return "VKAccount(vkToken=$vkToken, vkId=$vkId)"
        }

    }

    companion object {

        private val log = Log.getLog(VKAuthenticator::class.java)
        fun getClientId(context: Context): String {
            // Looks up the params for MAIL_RU on every call; nothing is cached here.
            return AuthenticatorConfig.getInstance().let {
                it.getOauthParamsProvider()
                    .getOauthParams(
                        Authenticator.ValidAccountTypes.MAIL_RU.value,
                        context
                    ).clientId

            }
        }

        val vkAccount: VKAccount?
            get() {
                // This check runs first so the token lookup below is never reached before
                // SuperappKit is initialized; callers get null and a warning instead.
                if (!SuperappKit.isInitialized()) {
                    log.w("Superappkit is not initialized")
                    return null
                }
                val account = VkClientAuthLib.getAccessToken()
                if (account == null) {
                    log.w("VkClientAuthLib.getAccessToken() is null")
                    return null
                }
                // userId is a wrapper type, so its raw value is taken as the Long id.
                return VKAccount(account.accessToken, account.userId.value)
            }
    }
}
