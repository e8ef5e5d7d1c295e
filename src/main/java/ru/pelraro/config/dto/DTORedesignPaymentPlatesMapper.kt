/*
 * Turns the payment-plates DTO into the redesign plates config. The enabled list becomes a set of
 * plate locations and the photos text becomes a PhotosConfig. The map flag, zoom and URL are
 * copied as they are.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTORedesignPaymentPlatesMapper : DTOMapper<DTOConfiguration.Config.RedesignPaymentPlates, Configuration.RedesignPaymentPlatesConfig> {

    /**
     * Matching is exact and case-sensitive, so "Mail_Read" is not recognised; null or unrecognised
     * strings give null, which parsePlateLocations then drops.
     */
    private fun parsePlateLocation(location: String?): Configuration.PlateLocation? {
        return when (location) {
            "mail_read" -> Configuration.PlateLocation.MAIL_READ
            "inside_thread" -> Configuration.PlateLocation.INSIDE_THREAD
            else -> null
        }
    }

    /**
     * Results are collected into a set, so duplicates collapse: ["mail_read", null, "mail_read"]
     * yields just MAIL_READ, and an empty list yields an empty set.
     */
    private fun parsePlateLocations(locations: List<String?>): Set<Configuration.PlateLocation> {
        return locations
                .mapNotNullTo(mutableSetOf(), ::parsePlateLocation)
    }


    /**
     * Null or any unlisted value disables photos instead of raising an error.
     */
    private fun parsePhotosConfig(value: String?): Configuration.RedesignPaymentPlatesConfig.PhotosConfig {
        return when (value) {
            "no_auth" -> Configuration.RedesignPaymentPlatesConfig.PhotosConfig.NO_AUTH
            "with_auth" -> Configuration.RedesignPaymentPlatesConfig.PhotosConfig.WITH_AUTH
            else -> Configuration.RedesignPaymentPlatesConfig.PhotosConfig.DISABLED
        }
    }

    override fun map(from: DTOConfiguration.Config.RedesignPaymentPlates): Configuration.RedesignPaymentPlatesConfig {
        return Configuration.RedesignPaymentPlatesConfig(
                parsePlateLocations(from.enabled),
                from.isMapEnabled,
                from.mapZoom,
                from.mapUrl,
                parsePhotosConfig(from.photos)
        )
    }
}
