/*
 * Holds the timestamp, scope, state and secret for a signature, and overrides the generated
 * hashCode to fold in all four strings.
 */
package com.vk.superapp.api.dto.auth

import hashing.HashCombiner

data class VkEsiaSignature(
    val timestamp: String,
    val scope: String,
    val state: String,
    val secret: String,
) {
    override fun hashCode(): Int {
        val timestampHash = timestamp.hashCode() * 31
        // folds each field's hash into the running value with multiplier 31
        val withScope = HashCombiner.accumulate(scope, timestampHash, 31)
        val withState = HashCombiner.accumulate(state, withScope, 31)
        // The secret's hash is added last, without the 31 multiplier the earlier fields get.
        return secret.hashCode() + withState
    }
}
