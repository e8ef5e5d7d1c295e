/*
 * Builds a CloudConfig from the whole configuration DTO. Every value comes from its cloud section,
 * including the portal's domain filtering switch and domain list.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.CloudConfig
import ru.pelraro.mailapp.DTOConfiguration

class DTOCloudMapper : DTOMapper<DTOConfiguration.Config, CloudConfig> {
    override fun map(from: DTOConfiguration.Config): CloudConfig =
        from.run {
            // The arguments are positional, so they must follow the CloudConfig constructor's
            // order. The sync period is widened to Long.
            with(getCloud()) {
                CloudConfig(
                    isSaveFolderChooserEnabled(),
                    isCloudUploadEnabled(),
                    isMailCloudSectionEnabled(),
                    getCloudSpaceSyncPeriodInSeconds().toLong(),
                    getPortal().isCloudDomainsFilteringEnabled(),
                    getPortal().getCloudDomains(),
                    isEnableStories(),
                    isEnableOpeningPdfInCloud(),
                    isAutouploadEnabled(),
                    isAutouploadIgnoreCloud())
            }
        }
}
