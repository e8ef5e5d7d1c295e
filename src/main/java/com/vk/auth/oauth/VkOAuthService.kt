package com.vk.auth.oauth

import android.os.Bundle
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument

/** The outside services a user can sign in with; [serviceName] is the name silent-auth extras carry. */
enum class VkOAuthService(val serviceName: String?) {
    VK("vk"),
    FAKE_VK(null),
    OK("ok_ru"),
    MAILRU("mail_ru"),
    ESIA("esia"),
    SBER("sber"),
    GOOGLE("google");

    companion object {
        const val KEY_SERVICE = "key_service"
        private const val EXTRA_VK_START_ARG = "vk_start_arg"

        /** The service named in silent-auth extras, or null when they name none. */
        fun read(extras: Bundle?): VkOAuthService? {
            val name = extras?.getString(KEY_SERVICE) ?: return null
            return values().firstOrNull { it.serviceName == name || it.name == name }
        }

        /** The arguments that start the external sign-in with VK as the service. */
        fun createVkArgs(argument: VkExternalAuthStartArgument): Bundle = Bundle().apply {
            putString(KEY_SERVICE, VK.serviceName)
            putParcelable(EXTRA_VK_START_ARG, argument)
        }
    }
}
