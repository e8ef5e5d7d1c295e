package com.vk.auth.main

/** Supplies the superapp token the account screens load the profile with; the host app may provide one. */
interface VkSuperappTokenManager {

    /** The token, fetched anew when [forceUpdate]; null when the host has none. */
    fun getSuperappToken(forceUpdate: Boolean): String?

    /** The server refused [token]; the next [getSuperappToken] should not return it. */
    fun onInvalidSuperappToken(token: String)

    companion object {
        /** No superapp token: the profile comes from the signed-in user's data. */
        val DUMMY: VkSuperappTokenManager = object : VkSuperappTokenManager {
            override fun getSuperappToken(forceUpdate: Boolean): String? = null
            override fun onInvalidSuperappToken(token: String) = Unit
        }
    }
}
