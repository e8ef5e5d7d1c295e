/*
 * Maps the response of the check on messages from a group into a WebGroupMessageStatus.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.messages.dto.MessagesIsMessagesFromGroupAllowedResponseDto
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroupMessageStatus

internal class MessagesMapper {

    fun mapToWebGroupMessageStatus(response: MessagesIsMessagesFromGroupAllowedResponseDto): WebGroupMessageStatus {
        // isAllowed is true only for BaseBoolIntDto.YES. A null intents list is replaced with an
        // empty one before AppIntent.listOf combines it with subscribeIds.
        return WebGroupMessageStatus(
            isAllowed = response.isAllowed == BaseBoolIntDto.YES,
            intents = AppIntent.listOf(
                response.intents.orEmpty(),
                response.subscribeIds
            )
        )
    }
}
