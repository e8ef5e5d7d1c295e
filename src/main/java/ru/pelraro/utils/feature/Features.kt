/*
 * Holds one process-wide FunctionalityProviderImpl, reachable as a property or a getter.
 */
package ru.pelraro.utils.feature

object Features {
    @JvmStatic
    val provider: FunctionalityProvider = FunctionalityProviderImpl()

    @JvmStatic
    fun getFeatureProvider(): FunctionalityProvider = provider
}
