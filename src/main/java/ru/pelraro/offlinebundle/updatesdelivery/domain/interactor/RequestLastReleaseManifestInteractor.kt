/*
 * Fetches the release manifest for a major version. The manifest URL is a format template filled
 * with majorVersion and passed to the repo. Any exception is logged and turned into null, so
 * callers see only a manifest or null.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.interactor

import ru.pelraro.offlinebundle.updatesdelivery.data.repository.ReleaseManifestRepo
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.Logger
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.ReleaseManifest

internal class RequestLastReleaseManifestInteractor(
    private val repo: ReleaseManifestRepo,
    private val logger: Logger
) {

    object Factory

    suspend fun execute(releaseManifestUrl: String, majorVersion: String): ReleaseManifest? {
        return try {
            // String.format fills the template, so "…/%s/manifest" with "3" becomes
            // "…/3/manifest". A template without a specifier is used unchanged.
            repo.getReleaseManifest(
                releaseManifestUrl.format(majorVersion)
            ).also {
                logger.debug("Release manifest downloaded: $it")
            }
        } catch (e: Exception) {
            logger.error("Error download release list", e)
            null
        }
    }
}
