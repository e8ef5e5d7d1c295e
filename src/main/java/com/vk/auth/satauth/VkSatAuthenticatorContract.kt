/*
 * Defines the three sides a SAT authentication flow works with. A View shows progress and errors
 * on its activity, a Router opens the phone-confirmation or password-entry screen, and a Callback
 * reports success or failure at the end.
 */
package com.vk.auth.satauth

import androidx.fragment.app.FragmentActivity
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.utils.VkAuthErrorsUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface VkSatAuthenticatorContract {

    interface View {

        val activity: FragmentActivity

        fun showProgress(show: Boolean)

        fun <T : Any> wrapProgress(observable: Observable<T>): Observable<T>

        fun <T : Any> wrapProgress(single: Single<T>): Single<T>

        fun showErrorToast(message: String)

        fun showErrorDialog(message: String)

        /**
         * An error marked shouldSkip shows nothing. Otherwise its text goes to a toast when
         * isToast is set, and to a dialog when it is not.
         */
        fun showError(error: VkAuthErrorsUtils.VkError) {
            if (!error.shouldSkip) {
                if (error.isToast) {
                    showErrorToast(error.text)
                } else {
                    showErrorDialog(error.text)
                }
            }
        }

    }

    interface Router {

        fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo)

        fun openEnterPassword(data: VkAskPasswordData)

    }

    interface Callback {

        fun onSuccess()

        fun onFail()

    }

}
