/*
 * Defines how the phone validation presenter, view and router work together. The presenter drives
 * the flow and asks the view for progress wrapping, error display and a confirm dialog.
 * ValidationDialogMetaInfo carries the check data into that dialog and back to the presenter's
 * button handlers.
 */
package com.vk.auth.validation.internal

import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkValidatePhoneInfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal interface PhoneValidationContract {

    interface Router {

        fun openSmsConfirm(sid: String, phoneMask: String)

        fun openEnterPhone(sid: String)
    }

    interface View {

        /**
         * Skipped errors show nothing; the rest go to a toast or a dialog by isToast, so
         * implementers only supply the two display methods.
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

        /**
         * Wraps a request in progress UI; the presenter calls it only when notifyUser is true.
         */
        fun <T : Any> wrapProgress(single: Single<T>): Single<T>

        fun <T : Any> wrapProgress(observable: Observable<T>): Observable<T>

        fun showErrorDialog(message: String)

        fun showErrorToast(message: String)

        fun showValidationDialog(
            negativeButtonText: String,
            metaInfo: ValidationDialogMetaInfo,
        )
    }

    interface Presenter {

        fun attachView(view: View)

        fun startPhoneValidation(isAuth: Boolean, appId: Long?, notifyUser: Boolean)

        fun handlePhoneCheckResult(result: VkValidatePhoneInfo, notifyUser: Boolean)

        fun onConfirmClick(metaInfo: ValidationDialogMetaInfo)

        fun onDeclineClick(metaInfo: ValidationDialogMetaInfo)

        fun onChangePhoneClick(metaInfo: ValidationDialogMetaInfo)

        fun onCancel(metaInfo: ValidationDialogMetaInfo)
    }

    /**
     * Holds everything each dialog button handler needs, so the presenter keeps no per-dialog
     * state between showing the dialog and the click.
     */
    data class ValidationDialogMetaInfo(
        val optional: Boolean,
        val sid: String,
        val phoneMask: String,
        val isAuth: Boolean
    )
}
