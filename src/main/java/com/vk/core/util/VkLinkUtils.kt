package com.vk.core.util

import android.net.Uri
import com.vk.api.sdk.VKHost

/** Recognizes links to the SDK's own host. */
object VkLinkUtils {

    @JvmStatic
    fun isVKHost(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        val own = VKHost.getHost()
        return host == own || host.endsWith(".$own")
    }

    /** A link inside the host's site. */
    @JvmStatic
    fun isInternalUri(uri: Uri?): Boolean = isVKHost(uri?.toString())

    /** A link to the host's login page. */
    @JvmStatic
    fun isLoginUri(uri: Uri?): Boolean = isInternalUri(uri) && (uri?.path?.startsWith("/login") == true)
}
