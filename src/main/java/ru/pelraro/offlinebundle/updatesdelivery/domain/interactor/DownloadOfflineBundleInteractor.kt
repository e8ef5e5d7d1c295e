/*
 * Downloads a release's zip into storagePath/download, checks its SHA-256 against the manifest
 * checksum, unpacks it into storagePath/v<major>.<minor>, and returns an OfflineBundle, or null on
 * failure. The steps must run in this order because the hash and the unzip both read the file the
 * download wrote. Each failing stage logs the error and deletes the zip. An unzip failure also
 * removes the unpack directory.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.interactor

import kotlinx.coroutines.Dispatchers
import ru.pelraro.offlinebundle.updatesdelivery.data.repository.OfflineBundleRepo
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.Logger
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.OfflineBundle
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.ReleaseManifest
import ru.pelraro.offlinebundle.updatesdelivery.utils.FileUtils
import ru.pelraro.utils.runCatchingOn
import java.io.FileInputStream

class DownloadOfflineBundleInteractor(
    private val repo: OfflineBundleRepo,
    private val logger: Logger,
) {

    object Factory

    /**
     * Returns null at the first failing stage, so a caller can only tell success from failure, not
     * which stage failed.
     */
    suspend fun execute(storagePath: String, releaseManifest: ReleaseManifest): OfflineBundle? {
        logger.debug("Execute interactor")
        // For major 2 and minor 5 this gives "v2.5", so the zip is
        // storagePath/download/offline-bundle-v2.5.zip and the bundle lands in storagePath/v2.5.
        val version = "v" + releaseManifest.version.major + "." + releaseManifest.version.minor
        val downloadDir = "$storagePath/download"
        val unzipPath = "$storagePath/$version"
        val zipName = "offline-bundle-$version.zip"
        val filePath = "${downloadDir}/$zipName"

        try {
            logger.debug("Start download interactor")
            repo.downloadBundle(releaseManifest.url, downloadDir, zipName)
        } catch (e: Exception) {
            logger.error("Error download bundle", e)
            // Removes any partial zip so a later run does not hash a truncated file.
            FileUtils.deleteRecursively(filePath)
            return null
        }

        logger.debug("Bundle zip downloaded. Getting check sum")
        // A failed hash is logged and the zip deleted, then getOrNull yields null and the elvis
        // returns null from execute.
        val checksum = runCatchingOn(Dispatchers.IO) {
            // Hex digest left-padded to the full SHA-256 length
            FileUtils.computeHash(
                FileInputStream(filePath),
                FileUtils.HashAlgorithm.SHA_256
            ).padStart(64, '0')
        }
            .also { result ->
                result.exceptionOrNull()?.let {
                    logger.error("Error get checksum", it)
                    FileUtils.deleteRecursively(filePath)
                }
            }
            .getOrNull()
            ?: return null


        // This is exact string equality, so the manifest checksum must use the same letter case as
        // the computed hex.
        if (checksum != releaseManifest.checksum) {
            logger.info("Checksums are not equal. Abort download bundle")
            FileUtils.deleteRecursively(filePath)
            return null
        }

        logger.debug("Checksums are equals")

        return runCatchingOn(Dispatchers.IO) {
            logger.debug("Unzipping bundle")
            FileUtils.unzip(FileInputStream(filePath), unzipPath)
            // The zip is deleted only after unpacking succeeds; the unpacked directory is what the
            // returned bundle points to.
            FileUtils.deleteRecursively(filePath)
            logger.debug("Offline bundle v${releaseManifest.version} successful downloaded")
            OfflineBundle(
                path = unzipPath,
                version = releaseManifest.version
            )
        }
            .also { result ->
                result.exceptionOrNull()?.let {
                    logger.error("Error unzip offline bundle", it)
                    FileUtils.deleteRecursively(filePath)
                    // A partly written unpack directory is removed so it is not taken for a valid
                    // bundle.
                    FileUtils.deleteRecursively(unzipPath)
                }
            }
            .getOrNull()

    }
}
