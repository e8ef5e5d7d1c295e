/*
 * Declares what the external auth delegate needs from the screen: progress wrapping, a fast login
 * dialog and error toasts.
 */
package com.vk.auth.external

import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Single

interface VkExternalAuthContract {

    interface View {

        fun <T> wrapProgress(single: Single<T>): Single<T>

        fun showFastLoginDialog(user: SilentAuthInfo?)

        fun showErrorToast(error: String)

    }
}
