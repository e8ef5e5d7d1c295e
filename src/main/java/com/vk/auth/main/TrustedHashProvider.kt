package com.vk.auth.main

import com.vk.dto.common.id.UserId

/** Keeps the hash the server gives a trusted device, so the next sign-in may skip the second factor. */
interface TrustedHashProvider {
    fun get(): String?
    fun save(uid: UserId, trustedHash: String?)
    fun clearAll()
}
