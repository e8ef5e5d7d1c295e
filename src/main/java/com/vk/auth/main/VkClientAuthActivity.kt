package com.vk.auth.main

import com.vk.auth.DefaultAuthActivity

/** The client app's sign-in screen. */
open class VkClientAuthActivity : DefaultAuthActivity() {

    /** The same screen, started for partner (OAuth) sign-ins. */
    class OauthActivity : VkClientAuthActivity()
}
