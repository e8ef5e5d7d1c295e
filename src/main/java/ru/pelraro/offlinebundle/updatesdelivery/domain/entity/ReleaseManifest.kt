/*
 * The domain form of a release manifest: its date, version, url and checksum.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.entity

data class ReleaseManifest(
    val date: Long,
    val version: Version,
    val url: String,
    val checksum: String
)
