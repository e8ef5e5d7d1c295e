/*
 * Shows the cloud storage section and drives it from the interactor's results. At construction,
 * the presenter subscribes to two interactor channels. A success result passes the cloud info to
 * the view, a failure hides the section, and any refresh event closes the screen. A section click
 * first sends an analytics event with the provider's cloud status and app-install state, then asks
 * the view to open the cloud.
 */
package ru.pelraro.ui.cloud.presentation.storage.presenter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.logic.content.impl.AppCloudInfoProvider
import ru.pelraro.ui.cloud.interactor.CloudSectionInteractor
import ru.pelraro.ui.cloud.presentation.CloudSectionPresenter

class CloudSectionPresenterImpl(
    interactorFactory: InteractorFactory,
    private val view: CloudSectionPresenter.View,
    private val analytics: MailAppAnalytics,
    private val appCloudInfoProvider: AppCloudInfoProvider,
    private val dataManager: DataManager
) : CloudSectionPresenter {
    private val interactor: CloudSectionInteractor = interactorFactory.getCloudSectionItemsInteractor()

    init {
        // On a failed result the view hides the section rather than showing an error message.
        interactor.resultChannel.observe { result ->
            when (result) {
                is CloudSectionInteractor.Result.Success -> showCloudInfo(result.data)
                is CloudSectionInteractor.Result.Fail -> showError()
            }
        }
        interactor.refreshChannel.observe {
            closeScreen()
        }
    }

    /**
     * The install state is read from the provider twice, once for the analytics event and once for
     * the view call.
     */
    override fun onSectionClicked(cloudInfo: UserMailCloudInfo, purchase: Boolean) {
        analytics.sendOpenAppCloudAnalytic(appCloudInfoProvider.getCloudStatus(cloudInfo), appCloudInfoProvider.isCloudAppInstalled())
        view.openCloud(cloudInfo, appCloudInfoProvider.isCloudAppInstalled())
    }

    private fun showError() {
        view.hideSection()
    }

    private fun showCloudInfo(cloudInfo: UserMailCloudInfo) {
        view.showCloudInfo(cloudInfo)
    }

    private fun closeScreen() {
        view.closeScreen()
    }
}
