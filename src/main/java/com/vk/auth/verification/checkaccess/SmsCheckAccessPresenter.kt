/*
 * Sends an entered code to the account checkAccess API together with the satToken from the
 * validation info. On success, every registered auth callback gets the approved token and then the
 * view is told. On failure, the view shows a detailed error instead.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.VKCLogger

internal class SmsCheckAccessPresenter(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    val sid: String,
    info: CheckPresenterInfo
) : BaseCheckPresenter<SmsCheckAccessContract.SmsCheckAccessView>(initialCodeState, savedState, info),
    SmsCheckAccessContract.SmsCheckPresenter {

    override fun useCode(code: String) {
        super.useCode(code)

        VKCLogger.d("useCode, info=$info")

        // This is null when info is not Validation info, and then the request goes out without a
        // token.
        val satToken = (info as? CheckPresenterInfo.Validation)?.satToken

        superappApi.account.checkAccess(code, satToken = satToken)
            .subscribe(
                { result ->
                    AuthLib.forEachCallback { it.onAccessApproved(result.token) }
                    // The callbacks run first, so they have the token before the view finishes its
                    // activity.
                    view?.onSuccess()
                },
                { e ->
                    view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, e))
                }
            )
            .disposeOnDestroy()
    }

}
