/*
 * Defines the presenter and view contract for a login-confirmation screen. The presenter takes the
 * user's actions (reload, allow, deny and the status button) and drives the view. The view shows
 * progress, user and detail info, a full-screen status or a data error.
 */
package com.vk.auth.loginconfirmation

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

interface VkLoginConfirmationContract {

    /**
     * One title and subtitle row of detail info, as passed to showDetailInfo.
     */
    data class InfoItem(
        val title: String,
        val subtitle: String,
    )

    interface Presenter : AuthPresenter<View> {

        fun onReloadDataClicked()

        fun onAllowClicked()

        fun onDenyClicked()

        fun onStatusButtonClicked(statusType: VkLoginConfirmationStatusType)
    }

    interface View : AuthView {

        fun showScreenProgress()

        fun hideButtonProgress()

        fun showAllowButtonProgress()

        fun showDenyButtonProgress()

        fun closeScreen()

        fun showUserInfo(avatarUrl: String?, username: String, city: String?)

        fun showDetailInfo(infoItems: List<InfoItem>)

        fun showFullScreenStatus(statusType: VkLoginConfirmationStatusType)

        fun showDataError()

        fun showScreenContent()
    }
}
