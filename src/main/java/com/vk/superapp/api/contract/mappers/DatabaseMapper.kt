package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.database.dto.DatabaseGetCitiesResponseDto
import com.vk.superapp.api.dto.identity.WebCity

internal class DatabaseMapper {

    /**
     * area and region default to empty strings. isImportant is true only for BaseBoolIntDto.YES,
     * so both null and NO give false.
     */
    fun mapCities(generated: DatabaseGetCitiesResponseDto): List<WebCity> {
        return generated.items.map { city ->
            WebCity(
                id = city.id,
                title = city.title,
                area = city.area.orEmpty(),
                region = city.region.orEmpty(),
                isImportant = city.important == BaseBoolIntDto.YES
            )
        }
    }

}
