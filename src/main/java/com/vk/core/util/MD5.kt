package com.vk.core.util

import java.security.MessageDigest

/** MD5 digests as lower-case hex text. */
object MD5 {
    @JvmStatic
    fun convert(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
