/*
 * Chaining wrapper over Android's Uri.Builder that sets the scheme and an already-encoded
 * authority, then builds the Uri.
 */
package ru.pelraro.network.processor

import android.net.Uri

class UriBuilder() {
    private val innerBuilder = Uri.Builder()

    /**
     * encodedAuthority treats the string as already encoded, so it is not escaped again.
     */
    fun setAuthority(authority: String) = apply { innerBuilder.encodedAuthority(authority) }

    fun setScheme(scheme: String) = apply { innerBuilder.scheme(scheme) }

    fun build(): Uri = innerBuilder.build()

    /**
     * Builds afresh on each call, reflecting every setter applied so far.
     */
    override fun toString(): String = innerBuilder.build().toString()
}
