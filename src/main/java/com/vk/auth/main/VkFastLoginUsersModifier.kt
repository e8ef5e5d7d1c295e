package com.vk.auth.main

/** Lets the host app change the users the fast-login screen offers (hide, rename, reorder). */
fun interface VkFastLoginUsersModifier {
    fun modify(users: List<VkFastLoginModifiedUser>): List<VkFastLoginModifiedUser>
}
