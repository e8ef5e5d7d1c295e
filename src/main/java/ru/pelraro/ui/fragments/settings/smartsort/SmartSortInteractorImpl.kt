/*
 * Manages the smart-sort folder settings for one mailbox profile. On creation it builds a list of
 * view models from local storage and publishes it on the state channel. setEnabled saves the new
 * value locally, updates state at once, then sends the full enable list to the server through the
 * data manager. If the server result is not OK, it restores the stored value and the previous
 * list, and emits a string resource on the error channel. Analytics events are sent regardless of
 * the server result.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MetaThreadEnableState
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SmartSortInteractorImpl")
class SmartSortInteractorImpl(
    internal val dataManager: DataManager,
    private val manager: SmartSortManager,
    internal val storage: SmartSortLocalStorage,
    private val executor: CoroutineExecutor,
    internal val profile: MailboxProfile,
    private val analytics: MailAppAnalytics
): Interactor(), SmartSortInteractor {

    companion object {
        internal val log = Log.getLog(SmartSortInteractorImpl::class.java)
    }

    override val state: DataChannel<List<MetaThreadViewModel>> = stateChannel()

    override val errorMessage: DataChannel<Int> = dataChannel()

    init {
        // The executor gets this interactor's scope before any execute call made by setEnabled or
        // setShowInFoldersOnly.
        executor.attachScope(scope)
    }

    internal suspend fun refreshMetaThreads(
            metathreads: List<MetaThreadEnableState>,
            errorHandler: AccessErrorExceptionHandler,
            networkHandler: AccessNetworkErrorHandler,
            doOnSuccess: () -> Unit,
            doOnError: () -> Unit
    ) {
        log.i("Calling refreshMetaThreads with ${metathreads.joinToString()}")
        val result = dataManager.setMetaThreadsEnabled(metathreads)
        // Awaits the command, passes it through the error interceptor and then the network
        // interceptor (which also gets the original command), and only then checks the status; any
        // status other than OK goes to doOnError.
        result.future
                .await()
                .let { InterceptorDelegate.of(it) }
                .applyInterceptor(ErrorInterceptor(errorHandler))
                .mapInterceptor(NetworkInterceptor(networkHandler, result.command))
                .map { command ->
                    if (command.result is CommandStatus.OK<*>) {
                        log.i("Request OK")
                        doOnSuccess.invoke()
                    } else {
                        log.i("Something wrong")
                        doOnError.invoke()
                    }
                }
    }

    /**
     * Returns a new list of the same size and order, with every item of the matching type swapped.
     * For example, [A(off), B(off)] with updated B(on) gives [A(off), B(on)]. A type missing from
     * the list is never added.
     */
    internal fun replaceMetaThread(updated: MetaThreadViewModel, list: List<MetaThreadViewModel>): List<MetaThreadViewModel> {
        return list
                .fold(mutableListOf()) { acc, stateItem ->
                    val to = if (stateItem.type == updated.type) updated else stateItem
                    acc.apply { add(to) }
                }
    }

    override fun setEnabled(type: MetaThreadType, enabled: Boolean) {
        executor.execute { errorHandler, networkHandler ->
            log.i("Calling setEnabled: type = $type, enabled = $enabled")
            // Read before saving so that doOnError can write the old value back.
            val previousEnabledValue = storage.isEnabled(type, profile.login)
            storage.saveEnabled(type, profile.login, enabled)
            // Falls back to an empty list if state has not been loaded yet; the replacement then
            // stays empty and the server receives no items.
            val previousState = state.value ?: ArrayList()
            // The show-in-folders flag is taken from storage, so that setting is kept unchanged.
            val model = MetaThreadViewModel(type, enabled, storage.isShowInFolders(type, profile.login))
            val updatedState = previousState
                    .let { replaceMetaThread(model, previousState) }
            state.setValue(updatedState)
            // The whole list is sent, not only the type that changed.
            val list = updatedState.map { with(MetaThreadViewModel) { it.toEnableState } }
            refreshMetaThreads(
                    metathreads = list,
                    errorHandler = errorHandler,
                    networkHandler = networkHandler,
                    doOnSuccess = {
                        log.i("Successfully applied new metathread state: $model")
                        dataManager.cancelSync(profile.login)
                    },
                    doOnError = {
                        // The server rejected the change, so the local value and state are rolled back
                        log.i("Failed to update metathread state on server")
                        storage.saveEnabled(type, profile.login, previousEnabledValue)
                        state.setValue(previousState)
                        errorMessage.setValue(R.string.meta_thread_preference_sync_fail)
                    }
            )
        }
        // Reported without waiting for the server's answer to the change.
        if (enabled) {
            analytics.onMetaThreadEnabled(type.folderId)
        } else {
            analytics.onMetaThreadDisabled(type.folderId)
        }
    }

    override fun setShowInFoldersOnly(type: MetaThreadType, value: Boolean) {
        executor.execute(SmartSortInteractorImplSetShowInFoldersOnlyClosure(type, value, this))
        if (value) {
            analytics.onMetaThreadShowInFoldersListOnlyEnabled(type.folderId)
        } else {
            analytics.onMetaThreadShowInFoldersListOnlyDisabled(type.folderId)
        }
    }

    private fun loadInitialState() {
        execute {
            // Only types that pass isMetaThreadSupported are kept, in the order of
            // MetaThreadType.values().
            val list = MetaThreadType.values()
                    .fold(mutableListOf<MetaThreadViewModel>()) { acc, type ->
                        if (isMetaThreadSupported(type)) {
                            val enabled = storage.isEnabled(type, profile.login)
                            val showInFolders = storage.isShowInFolders(type, profile.login)
                            acc.apply {
                                add(MetaThreadViewModel(type, enabled, showInFolders))
                            }
                        } else {
                            acc
                        }
                    }
                    .also {
                        log.i("Initial state has been loaded for ${profile.login}: ${it.joinToString()}")
                    }
            state.setValue(list)
            // The count covers only the supported types that were added.
            analytics.onNewMetaThreadsSettingsShown(list.size)
        }
    }

    /**
     * Both the folder check and the availability check for this profile must pass.
     */
    private fun isMetaThreadSupported(type: MetaThreadType): Boolean =
            manager.isSmartSortFolder(type.folderId) &&
                    manager.isAvailableInSettings(type, profile)

    override fun onCreate() {
        // State stays empty until this runs, which is why setEnabled falls back to an empty list.
        loadInitialState()
    }
}
