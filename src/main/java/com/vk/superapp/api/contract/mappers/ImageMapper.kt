/*
 * Builds WebImage values in two ways: from a full user's four fixed photo fields, as FriendsMapper
 * and UsersMapper use it, or from a generic list of sized images.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize

internal class ImageMapper {

    fun map(generated: UsersUserFullDto): WebImage {
        return WebImage(
            listOf(
                WebImageSize(url = generated.photo50.orEmpty(), width = 50, height = 50),
                WebImageSize(url = generated.photo100.orEmpty(), width = 100, height = 100),
                WebImageSize(url = generated.photo200.orEmpty(), width = 200, height = 200),
                WebImageSize(url = generated.photo400.orEmpty(), width = 400, height = 400)
            )
        )
    }

    /**
     * Keeps the input's order and count and copies each url, width and height. An empty input
     * gives a WebImage with no sizes.
     */
    fun map(generated: List<BaseImageDto>): WebImage {
        return WebImage(
            images = generated.map { image ->
                WebImageSize(
                    url = image.url,
                    width = image.width,
                    height = image.height
                )
            }
        )
    }
}
