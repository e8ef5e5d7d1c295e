/*
 * Base class holding a login, an optional sid, a phone-sid flag and an optional user.
 */
package com.vk.auth.ui.password.askpassword

abstract class VkAskPasswordForLoginData(
    val login: String,
    val sid: String? = null,
    val isPhoneSid: Boolean = true,
    val user: User? = null
) : VkAskPasswordData()
