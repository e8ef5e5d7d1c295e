package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthPhone

/** What the fast-login screen shows: the found users, or the phone / login input. */
sealed class VkFastLoginState {
    object Loading : VkFastLoginState()

    data class LoadedUsers(val users: List<VkSilentAuthUiInfo>, val selectedIndex: Int) : VkFastLoginState() {
        val selectedUser: VkSilentAuthUiInfo? get() = users.getOrNull(selectedIndex)
    }

    data class EnterLogin(val phone: VkAuthPhone?, val login: String = "") : VkFastLoginState()
}
