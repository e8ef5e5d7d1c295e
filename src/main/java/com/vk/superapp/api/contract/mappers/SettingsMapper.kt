/*
 * Turns the OAuth services response into a map with three fixed keys. Each flag is true only when
 * its field is exactly true, so null reads as false.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.settings.dto.SettingsOAuthServicesResponseDto

internal class SettingsMapper {

    fun map(generated: SettingsOAuthServicesResponseDto): Map<String, Boolean> =
        mapOf(
            "ok_ru" to (generated.okRu == true),
            "dev_ok_ru" to (generated.devOkRu == true),
            "mail_ru" to (generated.mailRu == true)
        )
}
