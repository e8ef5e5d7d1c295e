package com.vk.auth.utils

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import java.io.IOException

object VkAuthErrorsUtils {

    /** An error ready for the screen: its [text], shown as a toast or a dialog, or not at all. */
    class VkError(
        val text: String,
        val isToast: Boolean = false,
        val shouldSkip: Boolean = false
    )

    /** True for errors of the connection rather than answers of the server. */
    fun isIOError(e: Throwable?): Boolean = e is IOException || e?.cause is IOException

    /**
     * Connection errors give the network text as a toast; server answers give the message the
     * server localized, when it did; anything else gives the common error text.
     */
    fun getDetailedError(context: Context, e: Throwable): VkError = when {
        isIOError(e) -> VkError(context.getString(R.string.vk_auth_load_network_error), isToast = true)
        e is VKApiExecutionException && e.hasLocalizedMessage && e.detailMessage.isNotBlank() ->
            VkError(e.detailMessage)
        else -> VkError(context.getString(R.string.vk_auth_error))
    }
}
