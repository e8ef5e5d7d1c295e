/*
 * Hosts the SMS access-check screen. It builds an SmsCheckAccessPresenter from the base fragment's
 * arguments and attaches itself as that presenter's view. Once the presenter reports success, it
 * finishes the activity. When the view is torn down, a success flag decides whether registered
 * auth callbacks hear a cancel.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState

internal class SmsCheckAccessFragment : BaseCheckFragment<SmsCheckAccessContract.SmsCheckPresenter>(),
    SmsCheckAccessContract.SmsCheckAccessView {

    /**
     * Only onSuccess sets this to true, so every other exit makes onDestroyView report a cancel.
     */
    private var successReceived: Boolean = false

    override fun onDestroyView() {
        // Leaving the screen without an accepted code cancels the access flow
        if (!successReceived) {
            AuthLib.forEachCallback { it.onAccessFlowCancel() }
        }
        super.onDestroyView()
    }

    override fun onSuccess() {
        successReceived = true
        // If the fragment is already detached, nothing is finished, but the flag still blocks the
        // cancel.
        activity?.finish()
    }

    override fun createPresenter(savedInstanceState: Bundle?): SmsCheckAccessContract.SmsCheckPresenter {
        return SmsCheckAccessPresenter(
            initialCodeState = initialCodeState,
            savedState = savedInstanceState,
            sid = validationSid,
            info = presenterInfo
        )
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    companion object {

        /**
         * The validation info carries the satToken, empty sid values and no start timer, and the
         * presenter reads satToken back from it.
         */
        fun createArgsForAccessValidation(satToken: String?) = createBundle(
            maskedData = "",
            sid = "",
            info = CheckPresenterInfo.Validation(
                sid = "",
                runStartTimer = false,
                satToken = satToken
            ),
            codeState = CodeState.CheckAccess()
        )
    }
}
