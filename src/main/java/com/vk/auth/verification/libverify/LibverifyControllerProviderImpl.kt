/*
 * Creates libverify controllers, each a VerificationControllerImpl wrapped in
 * LibverifyControllerWrapper, and clears their stored data. Both paths use the same preferences
 * name, so clearing reaches the storage the controllers were given.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import com.vk.auth.main.LibverifyController
import com.vk.auth.main.LibverifyControllerProvider

open class LibverifyControllerProviderImpl(
        private val preferencesName: String = "vk_libverify",
        private val isVkConnect: Boolean = true
) : LibverifyControllerProvider {

        override fun createLibverifyController(context: Context, service: String): LibverifyController =
            LibverifyControllerWrapper(VerificationControllerImpl(context, service, preferencesName))

        override fun clearLibverifyData(context: Context) = VerificationControllerImpl.clearPrefs(
                context,
                preferencesName
        )
}
