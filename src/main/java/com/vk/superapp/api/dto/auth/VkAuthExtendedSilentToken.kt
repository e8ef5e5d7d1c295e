package com.vk.superapp.api.dto.auth

/**
 * A silent token extended after a password check, with the hashes and provider uuids it covers
 * (paired by position).
 */
data class VkAuthExtendedSilentToken(
    val providedHashes: List<String>,
    val providedUuids: List<String>
)
