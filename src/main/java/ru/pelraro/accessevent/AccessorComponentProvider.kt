/*
 * Supplies an ExtendedAccessorComponent to whoever holds the provider.
 */
package ru.pelraro.accessevent

interface AccessorComponentProvider {
    fun getAccessorComponent(): ExtendedAccessorComponent
}
