package com.vk.superapp.bridges.dto

import com.vk.dto.common.id.UserId

/** A wall post the host reports as shared: whose wall it is on and its id. */
data class EventWallPost(val ownerId: UserId, val postId: Int)
