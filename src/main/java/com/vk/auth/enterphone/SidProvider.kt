/*
 * No-argument callback that returns the nullable sid captured at construction.
 */
package com.vk.auth.enterphone

import kotlin.jvm.internal.Lambda

private class SidProvider(private val sid: String?) : Lambda<String?>(0), Function0<String?> {
    override fun invoke(): String? {
        return sid
    }
}
