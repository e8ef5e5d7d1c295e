/*
 * Hosts the SMS code-check screen. Companion factories pack the arguments for one of four flows:
 * auth, sign-up, password-less or validation, each with its own presenter info. createPresenter
 * builds an SMS presenter from the values the base fragment holds, and attachView binds this
 * fragment to it.
 */
package com.vk.auth.verification.sms

import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.states.VkAuthState

class SmsCheckFragment : BaseCheckFragment<SmsCheckContract.SmsCheckPresenter>(), SmsCheckContract.SmsCheckView {

    companion object {

        fun createArgsForAuth(phoneMask: String, authState: VkAuthState, validationSid: String, initialCodeState: CodeState?, useLoginInRestore: Boolean, codeLength: Int): Bundle {
            // The login is passed only when useLoginInRestore is true and the auth state carries
            // credentials; otherwise null goes in. The code length travels inside the auth
            // presenter info.
            return createBundle(phoneMask, validationSid, CheckPresenterInfo.Auth(authState, codeLength), initialCodeState, if (useLoginInRestore) authState.authCredentials?.username else null, 0)
        }

        fun createArgsForSignUp(verificationScreenData: VerificationScreenData, validationSid: String, initialCodeState: CodeState?): Bundle {
            // Sign-up and password-less differ only in the presenter info variant. Both take the
            // mask and the another-phone flag from the screen data.
            return createBundle(verificationScreenData.maskedData, validationSid, CheckPresenterInfo.SignUp(verificationScreenData), initialCodeState, showAnotherPhoneButton = verificationScreenData.showAnotherPhoneButton)
        }

        fun createArgsForPasswordLess(verificationScreenData: VerificationScreenData, validationSid: String, initialCodeState: CodeState?): Bundle {
            return createBundle(verificationScreenData.maskedData, validationSid, CheckPresenterInfo.PasswordLessAuth(verificationScreenData), initialCodeState, showAnotherPhoneButton = verificationScreenData.showAnotherPhoneButton)
        }

        fun createArgsForValidation(phone: String?, phoneMask: String, validationSid: String, isAuth: Boolean, initialCodeState: CodeState?): Bundle {
            return createBundle(phoneMask, validationSid, CheckPresenterInfo.Validation(phone, isAuth), initialCodeState)
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): SmsCheckContract.SmsCheckPresenter {
        // Passing startActivityForResult as a function reference lets the presenter launch
        // activities through this fragment.
        return SmsCheckPresenter(
            initialCodeState,
            savedInstanceState,
            validationSid,
            presenterInfo,
            ::startActivityForResult
        )
    }

    override fun attachView() {
        presenter.attachView(this)
    }
}
