/*
 * Picks the license link and its title from a Configuration. Beta, alpha and debug builds get
 * licenseConfig.betaLink, and every other build gets licenseLink, while the title is always
 * licenseConfig.linkTitle.
 */
package ru.pelraro.ui.fragments

import ru.pelraro.config.Configuration
import ru.pelraro.util.BuildVariantHelper

object LicenseDataUtil {
    fun getLicenseData(configuration: Configuration): Pair<String, String> {
        val link: String
        link = if (BuildVariantHelper.isBeta() || BuildVariantHelper.isAlpha() || BuildVariantHelper.isDebug()) {
            configuration.licenseConfig.betaLink
        } else {
            configuration.licenseLink
        }
        val linkTitle = configuration.licenseConfig.linkTitle
        return Pair(link, linkTitle)
    }
}
