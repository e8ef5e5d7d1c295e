/*
 * Decides, for a mailbox context, whether to publish a failure, publish cached cloud info or load
 * fresh info, and pushes the outcome to resultChannel. onCreate runs that decision for the current
 * context, then listens for context changes and user data loads, and each of these reruns it.
 * onDestroy removes both listeners. Fresh loads go through the accessor, which is handed a lambda
 * that emits on refreshChannel.
 */
package ru.pelraro.ui.cloud.interactor

import android.content.Context
import ru.pelraro.data.cmd.server.GetUserDataResult
import ru.pelraro.ui.cloud.interactor.CloudSectionInteractor.Result
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.InteractorAccessor

open class CloudSectionInteractorImpl(private val dataManager: DataManager, private val accessor: InteractorAccessor)
    : Interactor(), CloudSectionInteractor, DataManager.ContextChangedListener, DataManager.UserDataListener {

    override val refreshChannel: DataChannel<Unit> = dataChannel()
    override val resultChannel: DataChannel<Result> = dataChannel()

    private fun publishCloudInfo(cloudInfo: UserMailCloudInfo) {
        if (cloudInfo.isKnownAccountType) {
            resultChannel.setValue(Result.Fail)
        } else {
            resultChannel.setValue(Result.Success(cloudInfo))
        }
    }

    /**
     * The feature gate is checked first, so without cloudFeature every context yields Fail. An
     * active context triggers a load. An inactive one only shows cached info and publishes nothing
     * when none is cached.
     */
    private fun handleMailboxContext(mailboxContext: MailboxContext) {
        val context = dataManager.applicationContext
        if (dataManager.isFeatureAvailable(cloudFeature, context)) {
            if (dataManager.isContextActive(mailboxContext)) {
                refreshMailCloudInfo(mailboxContext)
            } else {
                val cachedQuotaInfo = dataManager.getCloudInfo(mailboxContext)
                if (cachedQuotaInfo != null) {
                    publishCloudInfo(cachedQuotaInfo)
                }
            }
        } else {
            resultChannel.setValue(Result.Fail)
        }
    }

    /**
     * The current context is handled before the listeners are registered, so the first result does
     * not wait for a change event.
     */
    override fun onCreate() {
        val mailboxContext = dataManager.mailboxContext
        handleMailboxContext(mailboxContext)
        dataManager.addContextListener(this)
        dataManager.registerUserDataListener(this)
    }

    override fun onDestroy() {
        dataManager.removeContextListener(this)
        dataManager.unregisterUserDataListener(this)
    }

    private fun createCloudInfoListener(): DataManager.CloudInfoListener = object : DataManager.CloudInfoListener {
        // A null result is dropped, so resultChannel keeps its previous value.
        override fun onCloudInfoLoaded(cloudInfo: UserMailCloudInfo?) {
            cloudInfo?.let(this@CloudSectionInteractorImpl::publishCloudInfo)
        }

        override fun onError() {
            // Falls back to the cached info, marked as failed to refresh
            dataManager.getCloudInfo(dataManager.mailboxContext)?.apply {
                isLastInfoRefreshFailed = true
                publishCloudInfo(this)
            }
        }
    }

    /**
     * The first lambda emits on refreshChannel and returns true. The second starts the load,
     * passing a new listener and the accessor's callBack to dataManager.
     */
    private fun refreshMailCloudInfo(mailboxContext: MailboxContext) {
        accessor.requestAccess({
            refreshChannel.setValue(Unit)
            true
        }) { callBack ->
            dataManager.loadCloudInfo(mailboxContext, createCloudInfoListener(), callBack)
        }
    }

    /**
     * Open so that a subclass can gate the same flow on a different feature.
     */
    protected open val cloudFeature: MailFeature<Context>
        get() = MailFeature.openMailCloud

    override fun onUserDataLoaded(profile: MailboxProfile, getUserDataResult: GetUserDataResult) {
        handleMailboxContext(BaseMailboxContext(profile))
    }

    override fun onContextChanged(mailboxContext: MailboxContext?) {
        mailboxContext?.apply { handleMailboxContext(this) }
    }
}
