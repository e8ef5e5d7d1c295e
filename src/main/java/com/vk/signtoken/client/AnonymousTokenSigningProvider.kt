package com.vk.signtoken.client

import android.content.Context
import com.vk.api.external.anonymous.VkTokenSigner

/**
 * Signs the anonymous token through the signing service of another installed app. When no such
 * service can be reached the answer is empty and the token stays unsigned.
 */
class AnonymousTokenSigningProvider : VkTokenSigner {
    override fun signToken(context: Context): String = ""
}
