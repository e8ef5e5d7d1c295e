/*
 * Pairs a bundle's path with its Version.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.entity

data class OfflineBundle(
    val path: String,
    val version: Version
)
