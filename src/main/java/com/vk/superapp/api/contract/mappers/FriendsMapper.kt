/*
 * Converts a friends response into WebUserShortInfo items, one per entry and in the same order,
 * with photo sizes built by the injected ImageMapper.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.api.generated.friends.dto.FriendsGetFieldsResponseDto
import com.vk.superapp.api.dto.user.WebUserShortInfo

internal class FriendsMapper(private val imageMapper: ImageMapper) {

    /**
     * Missing names become empty strings and missing closed flags become false. isFemale is true
     * only for BaseSexDto.FEMALE, so a null sex counts as not female.
     */
    fun map(generated: FriendsGetFieldsResponseDto): List<WebUserShortInfo> = generated.items.map { user ->
        WebUserShortInfo(
            id = user.id,
            firstName = user.firstName.orEmpty(),
            lastName = user.lastName.orEmpty(),
            isFemale = user.sex == BaseSexDto.FEMALE,
            isClosed = user.isClosed ?: false,
            canAccessClosed = user.canAccessClosed ?: false,
            photo = imageMapper.map(user),
            city = user.city?.title
        )
    }
}
