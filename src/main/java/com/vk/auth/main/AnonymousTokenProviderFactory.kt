/*
 * Builds a new AnonymousTokenProvider on each call, pairing the stored Context with a fresh
 * AnonymousTokenSigningProvider.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.api.external.anonymous.AnonymousTokenProvider
import com.vk.signtoken.client.AnonymousTokenSigningProvider

private class AnonymousTokenProviderFactory(private val context: Context) : () -> AnonymousTokenProvider {

    override fun invoke() = AnonymousTokenProvider(context, AnonymousTokenSigningProvider())
}
