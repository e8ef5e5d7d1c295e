package com.vk.commonid.client

import android.content.Context
import com.vk.commonid.CommonId

/**
 * Asks the other installed apps of the family for the id they share. No such app answers here,
 * so the answer is an empty, dirty id and the caller makes its own.
 */
object CommonIdIPCProvider {

    private const val DEFAULT_TIMEOUT_MS = 1000L

    @JvmStatic
    @JvmOverloads
    fun getCommonIdIPC(context: Context, timeout: Long = DEFAULT_TIMEOUT_MS): CommonId = CommonId("", true)
}
