/*
 * Fetches the raw release manifest from the CDN at the given url and converts it into the domain
 * ReleaseManifest through ReleaseManifestMapper.
 */
package ru.pelraro.offlinebundle.updatesdelivery.data.repository

import ru.pelraro.offlinebundle.updatesdelivery.data.mapper.ReleaseManifestMapper
import ru.pelraro.offlinebundle.updatesdelivery.data.network.CDN
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.ReleaseManifest

class ReleaseManifestRepo(private val cdn: CDN) {

    suspend fun getReleaseManifest(url: String): ReleaseManifest {
        val releaseManifest = cdn.getReleaseManifest(url)
        return ReleaseManifestMapper.map(releaseManifest)
    }
}
