/*
 * Exposes whether background updates are on and the store version code.
 */
package ru.pelraro.config

interface RustoreInfoProvider {
    val isBackgroundUpdateEnabled: Boolean
    val rustoreVersionCode: Int
}
