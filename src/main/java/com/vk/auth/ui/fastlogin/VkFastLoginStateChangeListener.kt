package com.vk.auth.ui.fastlogin

/** Told each time the fast-login screen moves to another state. */
fun interface VkFastLoginStateChangeListener {
    fun onStateChanged(state: VkFastLoginState)
}
