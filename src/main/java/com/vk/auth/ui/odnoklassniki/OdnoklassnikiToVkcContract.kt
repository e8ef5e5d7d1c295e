/*
 * Defines the contract between a screen and its presenter. The presenter takes profile details and
 * a token through init, loads users and reacts to the user's choices, then sends State snapshots,
 * loading flags and errors back through View.
 */
package com.vk.auth.ui.odnoklassniki

import android.graphics.Bitmap
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.api.dto.auth.FlowType

interface OdnoklassnikiToVkcContract {

    interface View {
        fun showResult(state: State)
        fun showLoadingState(state: State)
        fun showButtonLoading(state: Boolean)
        /**
         * Errors flagged shouldSkip are dropped; the rest go to showToast when isToast is set,
         * otherwise to showErrorMessage, so implementers only supply those two methods.
         */
        fun showError(error: VkAuthErrorsUtils.VkError) {
            if (!error.shouldSkip) {
                if (error.isToast) showToast(error.text) else showErrorMessage(error.text)
            }
        }
        fun showInvalidTokenError()
        fun startNewAccFlow(sid: String?)
        fun showErrorState()
        fun showToast(message: String)
        fun showErrorMessage(message: String)
    }

    interface Presenter {
        fun onDestroy()
        fun init(fullName: String, serviceName: String, avatarUrl: String, serviceAvatar: Bitmap? = null, sakToken: String)
        fun loadUsers()
        fun continueButtonCLick()
        fun getUserListForExtendedFragment(userToDrop: Int): List<UserInfo>
        fun onUserChosen(user: UserInfo)
        fun loginWithAnotherPhone()
    }

    /**
     * Immutable snapshot handed to showResult and showLoadingState; sid, flowType and maskedPhone
     * may be null.
     */
    data class State(
        val mainInformation: VkcMigrationUserInfo,
        val userList: List<UserInfo>,
        val sid: String?,
        val flowType: FlowType?,
        val sakToken: String,
        val maskedPhone: String?
    )
}
