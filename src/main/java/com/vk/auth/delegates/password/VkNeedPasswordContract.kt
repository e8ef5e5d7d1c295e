/*
 * Declares the router contract that opens password entry for the given VkAskPasswordData.
 */
package com.vk.auth.delegates.password

import com.vk.auth.ui.password.askpassword.VkAskPasswordData

interface VkNeedPasswordContract {

    interface Router {
        fun openEnterPassword(data: VkAskPasswordData)
    }
}
