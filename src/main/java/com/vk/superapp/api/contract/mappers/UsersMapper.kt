/*
 * Maps user search results and plain user lists into WebUserShortInfo, keeping order and count.
 * The search form wraps the mapped items in a VkList that carries the response's own count.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.api.generated.users.dto.UsersSearchResponseDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.superapp.api.dto.common.VkList
import com.vk.superapp.api.dto.user.WebUserShortInfo

internal class UsersMapper(private val imageMapper: ImageMapper) {

    fun map(generated: UsersSearchResponseDto) =
        VkList(generated.count, map(generated.items))

    fun map(generated: List<UsersUserFullDto>): List<WebUserShortInfo> {
        return generated.map {
            WebUserShortInfo(
                id = it.id,
                firstName = it.firstName ?: it.firstNameNom.orEmpty(),
                lastName = it.lastName ?: it.lastNameNom.orEmpty(),
                isFemale = it.sex == BaseSexDto.FEMALE,
                isClosed = it.isClosed ?: false,
                canAccessClosed = it.canAccessClosed ?: false,
                photo = imageMapper.map(it),
                city = it.city?.title
            )
        }
    }
}
