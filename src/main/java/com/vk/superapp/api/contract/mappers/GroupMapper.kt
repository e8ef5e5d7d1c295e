/*
 * Turns a groups-by-id response into a WebGroup or a fuller WebGroupShortInfo, each built from the
 * first group in the response. The two methods run independently and repeat the same WebGroup
 * field mapping, so a change to one copy usually belongs in both.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupShortInfo

internal class GroupMapper {

    fun mapToWebGroup(response: GroupsGetByIdObjectResponseDto): WebGroup {
        // A null groups list falls through to the elvis and throws IllegalArgumentException. An
        // empty list makes first() throw NoSuchElementException instead. Any groups after the
        // first are ignored.
        return response.groups
            ?.first()
            ?.let {
                WebGroup(
                    id = it.id.value,
                    name = it.name.orEmpty(),
                    photo = it.photo100.orEmpty(),
                    closed = it.isClosed?.value ?: 0
                )
            } ?: throw IllegalArgumentException("There isn't group in response")
    }

    fun mapToWebGroupShortInfo(response: GroupsGetByIdObjectResponseDto): WebGroupShortInfo {
        // Uses the same lookup and exceptions as mapToWebGroup. The photo list always holds four
        // square entries of fixed sizes, and a missing URL gives an entry with an empty url rather
        // than dropping it.
        return response.groups
            ?.first()
            ?.let { group ->
                WebGroupShortInfo(
                    info = WebGroup(
                        id = group.id.value,
                        name = group.name.orEmpty(),
                        photo = group.photo100.orEmpty(),
                        closed = group.isClosed?.value ?: 0
                    ),
                    screenName = group.screenName.orEmpty(),
                    isClosed = group.isClosed?.value ?: 0,
                    type = group.type?.value.orEmpty(),
                    isMember = group.isMember?.value ?: 0,
                    description = group.description.orEmpty(),
                    membersCount = group.membersCount ?: 0,
                    photo = WebImage(
                        listOf(
                            WebImageSize(url = group.photo50.orEmpty(), width = 50, height = 50),
                            WebImageSize(url = group.photo100.orEmpty(), width = 100, height = 100),
                            WebImageSize(url = group.photo200.orEmpty(), width = 200, height = 200),
                            WebImageSize(url = group.photo400.orEmpty(), width = 400, height = 400)
                        )
                    )
                )
            } ?: throw IllegalArgumentException("There isn't group in response")
    }
}
