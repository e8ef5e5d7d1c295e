/*
 * Picks the mini-apps catalog usage mode for the More tab from the DTO's string setting.
 */
package ru.pelraro.config.dto

import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.miniapp.MiniAppsCatalogConfiguration
import ru.pelraro.miniapp.MiniAppsCatalogUsage

class DTOMiniAppsCatalogConfigMapper : DTOMapper<DTOConfiguration.Config.Miniapps, MiniAppsCatalogConfiguration> {

    override fun map(dto: DTOConfiguration.Config.Miniapps): MiniAppsCatalogConfiguration {
        // Matching is exact and case-sensitive, so any value other than the two recognised strings
        // disables the catalog.
        return when (dto.miniappsCatalogInMoreTabUsage) {
            "enabled_for_signed_in_vk_connect_users" -> MiniAppsCatalogConfiguration(MiniAppsCatalogUsage.ENABLED_FOR_SIGNED_IN_VK_CONNECT_USERS)
            "enabled_for_all_users" -> MiniAppsCatalogConfiguration(MiniAppsCatalogUsage.ENABLED_FOR_ALL_USERS)
            else -> MiniAppsCatalogConfiguration(MiniAppsCatalogUsage.DISABLED)
        }
    }
}
