/*
 * Extends SignUpRouter with navigation to the password prompt and a call that dismisses open
 * dialogs.
 */
package com.vk.auth.main

import com.vk.auth.ui.password.askpassword.VkAskPasswordData

interface VkClientAuthRouter : SignUpRouter {

    fun openAskPassword(askPasswordData: VkAskPasswordData)

    fun cancelDialogs()
}
