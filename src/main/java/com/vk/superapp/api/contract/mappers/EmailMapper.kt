/*
 * Copies status, reason and suggestions from the generated email creation response into
 * EmailCreationResponse unchanged.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.superapp.api.dto.email.EmailCreationResponse

internal class EmailMapper {

    fun map(generated: EmailCreationResponseDto): EmailCreationResponse {
        return EmailCreationResponse(generated.status, generated.reason, generated.suggestions)
    }

}
