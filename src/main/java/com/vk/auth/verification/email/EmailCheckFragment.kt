/*
 * Hosts the sign-up email confirmation screen. It builds an EmailCheckPresenter from the base
 * fragment's arguments and the fragment's context, then attaches itself as that presenter's view.
 */
package com.vk.auth.verification.email

import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState

internal class EmailCheckFragment : BaseCheckFragment<EmailCheckContract.EmailCheckPresenter>(),
    EmailCheckContract.EmailCheckView {

    override fun createPresenter(savedInstanceState: Bundle?): EmailCheckContract.EmailCheckPresenter = EmailCheckPresenter(
        context = requireContext(),
        initialCodeState = initialCodeState,
        savedState = savedInstanceState,
        sid = validationSid,
        info = presenterInfo
    )

    override fun attachView() {
        presenter.attachView(this)
    }

    companion object {

        /**
         * The screen starts in the email-wait state and gets the masked address and the
         * confirmation sid. The verification data is wrapped as sign-up info, which the presenter
         * later reads the email login from.
         */
        fun createArgs(
            verificationScreenData: VerificationScreenData,
            confirmationSid: String
        ) = createBundle(
            maskedData = verificationScreenData.maskedData,
            sid = confirmationSid,
            info = CheckPresenterInfo.SignUp(verificationScreenData),
            codeState = CodeState.EmailWait()
        )
    }

}
