package com.vk.silentauth

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.vk.auth.oauth.VkOAuthService
import com.vk.dto.common.id.UserId
import java.security.MessageDigest

object SilentAuthInfoUtils {

    /**
     * Silent-auth data for a token the server handed back: no user is known yet, the [exchangeService]
     * (when any) goes into the extras so the exchange knows where the token came from.
     */
    fun createSilentAuthInfo(token: String, uuid: String, timeout: Long, exchangeService: VkOAuthService?): SilentAuthInfo =
        SilentAuthInfo(
            userId = UserId.DEFAULT,
            uuid = uuid,
            token = token,
            expireTime = System.currentTimeMillis() + timeout * 1000L,
            extras = exchangeService?.let { Bundle().apply { putString(VkOAuthService.KEY_SERVICE, it.serviceName ?: it.name) } }
        )

    fun createSilentAuthInfo(token: String, uuid: String, timeout: Int, exchangeService: VkOAuthService?): SilentAuthInfo =
        createSilentAuthInfo(token, uuid, timeout.toLong(), exchangeService)

    /** SHA-256 (hex) of the app's first signing certificate, or null when it can't be read. */
    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    fun calculateDigest(context: Context): String? = try {
        val signatures = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        signatures?.firstOrNull()?.toByteArray()?.let { bytes ->
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        }
    } catch (e: Exception) {
        null
    }
}
