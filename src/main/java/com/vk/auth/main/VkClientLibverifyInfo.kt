/*
 * Holds a client's libverify setup: whether to use it, service names built from one prefix, the
 * phone permissions to request, and a logging flag. Instances come only from the companion
 * factories; create and enabled fail fast in deploy or debug builds when the libverify fragment
 * class is missing, while disabled skips that check. The permission list is filtered for the
 * device on first request and then cached.
 */
package com.vk.auth.main

import android.Manifest
import android.content.Context
import com.vk.core.apps.BuildInfo
import com.vk.core.util.OsUtil

class VkClientLibverifyInfo private constructor(
    private val useLibverifyGetter: () -> Boolean,
    servicePrefix: String,
    private val phonePermissionsToRequest: Array<String>,
    val loggingEnabled: Boolean
) {

    /**
     * Set by the first getPermissionsToRequest call; later calls return it and ignore their
     * context.
     */
    private var actualPermissionsToRequest: Array<String>? = null

    val useLibverify: Boolean get() = useLibverifyGetter.invoke()
    val authService = servicePrefix + "otp_auth"
    val signUpService = servicePrefix + "registration"
    /**
     * Here the prefix sits in the middle: with prefix "x_" this is "notify_x_verification", while
     * authService is "x_otp_auth".
     */
    val validationService = "notify_" + servicePrefix + "verification"
    val restoreService = servicePrefix + "fast_restore"
    val passwordLessService = servicePrefix + "passwordless_auth"

    fun getPermissionsToRequest(context: Context): Array<String> {
        actualPermissionsToRequest?.let {
            return it
        }

        // READ_PHONE_NUMBERS is kept only on Android 11 (R) or later with targetSdkVersion 30 or
        // higher; then a copy of the configured array is cached.
        return if (OsUtil.isAtLeastR() && context.applicationInfo.targetSdkVersion >= 30) {
            phonePermissionsToRequest.copyOf().also {
                actualPermissionsToRequest = it
            }
        } else {
            // Otherwise that permission is dropped, so the default three become READ_CALL_LOG and
            // READ_PHONE_STATE.
            phonePermissionsToRequest.filterNot {
                it == Manifest.permission.READ_PHONE_NUMBERS
            }.toTypedArray().also {
                actualPermissionsToRequest = it
            }
        }
    }

    companion object {

        /**
         * useLibverify is always false, no permissions are requested and there is no classpath
         * check.
         */
        fun disabled(): VkClientLibverifyInfo {
            return VkClientLibverifyInfo(
                useLibverifyGetter = { false },
                servicePrefix = "",
                phonePermissionsToRequest = emptyArray(),
                loggingEnabled = false
            )
        }

        fun create(
            useLibverifyGetter: () -> Boolean,
            servicePrefix: String,
            phonePermissionsToRequest: Array<String> = arrayOf(
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS
            ),
            loggingEnabled: Boolean = false
        ): VkClientLibverifyInfo {
            if (BuildInfo.isDeployApp() || BuildInfo.isDebugApp()) {
                // isFailure is true when Class.forName throws, meaning the libverify module is
                // absent; other builds skip this check.
                val libverifyClasses = kotlin.runCatching { Class.forName("com.vk.auth.verification.libverify.LibverifyCheckFragment") }.isFailure
                if (libverifyClasses) {
                    throw IllegalStateException("You didn't add auth-libverify dependency to your build.gradle file!")
                }
            }
            return VkClientLibverifyInfo(useLibverifyGetter, servicePrefix, phonePermissionsToRequest, loggingEnabled)
        }

        fun enabled(
            servicePrefix: String,
            phonePermissionsToRequest: Array<String> = arrayOf(
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS
            ),
            loggingEnabled: Boolean = false
        ): VkClientLibverifyInfo {
            if (BuildInfo.isDeployApp() || BuildInfo.isDebugApp()) {
                val libverifyClasses = kotlin.runCatching { Class.forName("com.vk.auth.verification.libverify.LibverifyCheckFragment") }.isFailure
                if (libverifyClasses) {
                    throw IllegalStateException("You didn't add auth-libverify dependency to your build.gradle file!")
                }
            }
            // Same as create, but useLibverify is fixed to true.
            return VkClientLibverifyInfo({ true }, servicePrefix, phonePermissionsToRequest, loggingEnabled)
        }

    }

}
