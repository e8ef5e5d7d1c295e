/*
 * Presents the user's cloud storage quota in a mail screen section by relaying the cloud
 * interactor's events to the view. The interactor observers registered at construction turn a
 * successful load into showing the section, a failure into hiding it, and any refresh event into
 * closing the screen. A click on the section goes the other way: it reports used and free space to
 * analytics and then asks the view to open the cloud.
 */
package ru.pelraro.ui.cloud.presentation.quota.presenter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.ui.cloud.interactor.CloudSectionInteractor
import ru.pelraro.ui.cloud.presentation.CloudSectionPresenter

class QuotaSectionPresenterImpl(
    interactorFactory: InteractorFactory,
    private val view: CloudSectionPresenter.View,
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics,
) : CloudSectionPresenter {

    private val interactor: CloudSectionInteractor = interactorFactory.getCloudSectionInteractor()

    init {
        // Both observers are registered in the constructor, so events emitted at any time after
        // construction reach the view.
        interactor.resultChannel.observe { result ->
            when (result) {
                is CloudSectionInteractor.Result.Success -> showQuota(result.data)
                is CloudSectionInteractor.Result.Fail -> showLoadError()
            }
        }

        interactor.refreshChannel.observe {
            dismissScreen()
        }
    }

    override fun onSectionClicked(
        cloudInfo: UserMailCloudInfo,
        purchase: Boolean,
    ) {
        // Used space counts the cloud files plus the mail storage. For example, 3 + 2 used bytes
        // out of a 10-byte total give 5 available. The result can go below zero if usage exceeds
        // the total.
        val usedBytes: Long = cloudInfo.usedBytes + cloudInfo.usedMailBytes
        val availableBytes: Long = cloudInfo.totalBytes - usedBytes
        analytics.onCloudQuotaClicked(usedBytes, availableBytes, "null")

        view.openCloud(cloudInfo, purchase = purchase)
    }

    private fun showQuota(cloudInfo: UserMailCloudInfo) {
        view.showCloudInfo(cloudInfo)
    }

    private fun dismissScreen() {
        view.closeScreen()
    }

    private fun showLoadError() {
        view.hideSection()
    }
}
