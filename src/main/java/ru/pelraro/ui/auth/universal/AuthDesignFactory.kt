/*
 * Hands out the auth design resolver, which is always a LeelooAuthDesignResolver.
 */
package ru.pelraro.ui.auth.universal

internal class AuthDesignFactory {

    fun createAuthDesignResolver(): AuthDesignResolver {
        return LeelooAuthDesignResolver()
    }

}
