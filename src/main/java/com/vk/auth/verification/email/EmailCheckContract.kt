/*
 * Pairs the email-check presenter and view types, adding nothing to the base check contract.
 */
package com.vk.auth.verification.email

import com.vk.auth.verification.base.CheckContract

internal interface EmailCheckContract : CheckContract {

    interface EmailCheckPresenter : CheckContract.CheckPresenter<EmailCheckView>

    interface EmailCheckView : CheckContract.CheckView

}
