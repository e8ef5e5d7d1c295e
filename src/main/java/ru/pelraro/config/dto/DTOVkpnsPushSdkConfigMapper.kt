/*
 * Converts the SDK configuration DTO into Configuration.VkpnsHostSdk, copying the init flag and
 * nesting the permission-dialog settings into a BackgroundPermissionDialog.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * The mapper holds no state; the constructor arguments are positional, so they must follow
 * BackgroundPermissionDialog's parameter order.
 */
class DTOVkpnsPushSdkConfigMapper : DTOMapper<DTOConfiguration.Config.VkpnsHostSdk, Configuration.VkpnsHostSdk> {
    /**
     * The DTO's showInterval is widened with toLong(). It and maxShowCount are read from
     * askPermissionDialog.
     */
    override fun map(from: DTOConfiguration.Config.VkpnsHostSdk): Configuration.VkpnsHostSdk =
        Configuration.VkpnsHostSdk(
            from.isInitSdk,
            Configuration.VkpnsHostSdk.BackgroundPermissionDialog(
                from.askPermissionDialog.isEnabled,
                from.askPermissionDialog.helpUrl,
                from.askPermissionDialog.callbackUrlFromWebview,
                from.askPermissionDialog.maxShowCount,
                from.askPermissionDialog.showInterval.toLong()
            )
        )
}
