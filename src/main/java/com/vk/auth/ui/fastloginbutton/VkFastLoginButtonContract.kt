package com.vk.auth.ui.fastloginbutton

import androidx.fragment.app.FragmentActivity
import com.vk.auth.external.VkExternalAuthContract
import com.vk.silentauth.SilentAuthInfo

/** The one-tap sign-in button: it shows the user found on the device and signs them in. */
interface VkFastLoginButtonContract {

    interface View : VkExternalAuthContract.View {
        val activity: FragmentActivity
        fun showProgress(progress: Boolean)
        fun showUser(user: SilentAuthInfo?)
    }
}
