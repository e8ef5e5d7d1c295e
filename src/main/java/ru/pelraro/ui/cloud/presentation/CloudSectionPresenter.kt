/*
 * Pairs the cloud section's click handler with the view operations a presenter drives, such as
 * showing info, opening the cloud or hiding the section.
 */
package ru.pelraro.ui.cloud.presentation

import ru.pelraro.logic.content.UserMailCloudInfo

interface CloudSectionPresenter {
    fun onSectionClicked(cloudInfo: UserMailCloudInfo, purchase: Boolean = false)

    interface View {
        fun openCloud(cloudInfo: UserMailCloudInfo, isCloudInstalled: Boolean = false, purchase: Boolean = false)
        fun showCloudInfo(cloudInfo: UserMailCloudInfo)
        fun closeScreen()
        fun hideSection()
    }
}
