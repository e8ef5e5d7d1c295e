/*
 * Converts the CDN release manifest DTO into the domain entity. It splits the dotted version
 * string into major and minor parts and copies the date, URL and checksum unchanged.
 */
package ru.pelraro.offlinebundle.updatesdelivery.data.mapper

import ru.pelraro.offlinebundle.updatesdelivery.data.network.dto.ReleaseManifestDto
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.ReleaseManifest
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.Version

object ReleaseManifestMapper {

    fun map(releaseDto: ReleaseManifestDto): ReleaseManifest {
        val releaseVersion = releaseDto.version.split('.')
        var majorReleaseVersion = ""
        var minorReleaseVersion = ""
        // Only exactly two parts are kept: "3.7" gives Version("3", "7"), while "3" or "3.7.1"
        // leave both parts empty.
        if (releaseVersion.size == 2) {
            majorReleaseVersion = releaseVersion[0]
            minorReleaseVersion = releaseVersion[1]
        }

        return ReleaseManifest(
            date = releaseDto.date,
            version = Version(majorReleaseVersion, minorReleaseVersion),
            url = releaseDto.url,
            checksum = releaseDto.checkSum
        )
    }
}
