/*
 * Converts a cities response into a WebCity list, with missing area and region set to empty
 * strings and important true only for YES.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.database.dto.DatabaseGetCitiesResponseDto
import com.vk.superapp.api.dto.identity.WebCity

internal class DatabaseMapper {

    fun mapCities(generated: DatabaseGetCitiesResponseDto): List<WebCity> {
        return generated.items.map { city ->
            WebCity(
                city.id,
                city.title,
                city.area.orEmpty(),
                city.region.orEmpty(),
                city.important == BaseBoolIntDto.YES
            )
        }
    }

}
