/*
 * Signs the verification library out softly on logout, ignoring any error it throws.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import ru.pelraro.libverify.api.VerificationFactory

object VkLibverifyHelper {

    fun onLogout(context: Context) {
        try {
            VerificationFactory.softSignOut(context)
        } catch (e: Throwable) {
            // ignore
        }
    }
}
