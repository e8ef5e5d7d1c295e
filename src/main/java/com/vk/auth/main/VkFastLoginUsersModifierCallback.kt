package com.vk.auth.main

/** Receives the fast-login users as the host app modified them, or the error that stopped it. */
interface VkFastLoginUsersModifierCallback {
    fun onModifySuccess(modifiedUsers: List<VkFastLoginModifiedUser>)
    fun onModifyError(error: Throwable?)
}
