package com.vk.superapp.api.dto.auth

/** One-time values for a sign-in through a partner: the nonce the partner echoes back. */
data class VkAuthHashes(val nonce: String)
