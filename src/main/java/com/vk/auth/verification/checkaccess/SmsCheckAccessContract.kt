/*
 * Declares the presenter and view pair for SMS access checks, whose view adds a success callback.
 */
package com.vk.auth.verification.checkaccess

import com.vk.auth.verification.base.CheckContract

internal interface SmsCheckAccessContract : CheckContract {

    interface SmsCheckPresenter : CheckContract.CheckPresenter<SmsCheckAccessView>

    interface SmsCheckAccessView : CheckContract.CheckView {

        fun onSuccess()

    }

}
