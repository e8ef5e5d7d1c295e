/*
 * Converts the instant-auth notification info response into a VkRestoreInstantAuth.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.restore.dto.RestoreGetInstantAuthByNotifyInfoResponseDto
import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth

internal class RestoreMapper {

    fun mapToVkRestoreInstantAuth(response: RestoreGetInstantAuthByNotifyInfoResponseDto): VkRestoreInstantAuth {
        // A missing creation time becomes 0 after widening to Long, and a missing status goes to
        // Status.parse as 0. A null city becomes an empty string, and the other fields are copied
        // as they are.
        return VkRestoreInstantAuth(
            device = response.device,
            timeCreatedAt = response.timeCreatedAt?.toLong() ?: 0,
            place = response.place,
            status = VkRestoreInstantAuth.Status.parse(response.status ?: 0),
            firstName = response.firstName,
            lastName = response.lastName,
            photo = response.photo,
            city = response.city.orEmpty()
        )
    }
}
