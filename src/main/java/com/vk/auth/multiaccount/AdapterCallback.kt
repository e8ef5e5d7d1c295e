package com.vk.auth.multiaccount

import com.vk.dto.common.id.UserId

/** The taps of the account switcher's list. */
interface AdapterCallback {
    fun onAddUserClick()
    fun onDeleteUserClick(userId: UserId)
    fun onUserClick(userId: UserId)
}
