/*
 * Fetches the release manifest for one exact version. The URL template is filled with
 * "major.minor" and fetched through the repo. The fetched manifest is logged. Any exception is
 * logged and reported as null instead of being thrown.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.interactor

import ru.pelraro.offlinebundle.updatesdelivery.data.repository.ReleaseManifestRepo
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.Logger
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.ReleaseManifest
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.Version

internal class RequestReleaseManifestInteractor(
    private val repo: ReleaseManifestRepo,
    private val logger: Logger
) {

    object Factory

    suspend fun execute(releaseManifestUrl: String, version: Version): ReleaseManifest? {
        return try {
            // For a Version with major 1 and minor 4, a "%s" in the template becomes "1.4".
            repo.getReleaseManifest(
                releaseManifestUrl.format("${version.major}.${version.minor}")
            ).also {
                logger.debug("Release manifest downloaded: $it")
            }
        } catch (e: Exception) {
            logger.error("Error download release list", e)
            null
        }
    }
}
