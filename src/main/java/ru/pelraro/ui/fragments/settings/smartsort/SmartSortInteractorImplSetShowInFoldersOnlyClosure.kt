/*
 * Changes the show-in-folders-only flag for one meta thread optimistically. The new value is saved
 * locally and pushed into the shown state first. The whole list then goes to the server through
 * refreshMetaThreads, and the previous flag and state are restored if that call fails.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import com.fly.app.mail.R
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler

internal class SmartSortInteractorImplSetShowInFoldersOnlyClosure(
        private val type: MetaThreadType,
        private val value: Boolean,
        private val impl: SmartSortInteractorImpl
) : suspend (AccessErrorExceptionHandler, AccessNetworkErrorHandler) -> Unit {

    override suspend fun invoke(
            errorHandler: AccessErrorExceptionHandler,
            networkErrorHandler: AccessNetworkErrorHandler
    ) {
        SmartSortInteractorImpl.log.i("Calling setShowInFoldersOnly: type = $type, value = $value")

        // Read before the save so that the error path can write the old flag back.
        val previousShowInFoldersValue = impl.storage.isShowInFolders(type, impl.profile.login)
        impl.storage.saveShowInFolders(type, impl.profile.login, value)
        // A null state falls back to an empty list, and this same list is what the error path
        // restores.
        val previousState: List<MetaThreadViewModel> = impl.state.value ?: ArrayList()
        // isEnabled is fixed to true, so changing the folder option also shows the thread as
        // enabled in the new state.
        val model = MetaThreadViewModel(type = type, isEnabled = true, showInFoldersListOnly = value)
        val currentState = impl.replaceMetaThread(model, previousState)
        impl.state.setValue(currentState)
        val onSuccess = SmartSortInteractorImplSetShowInFoldersOnlyClosure1x2(model, impl)
        // Rolls back the local flag and the shown state when the server update fails
        val onError = {
            SmartSortInteractorImpl.log.i("Failed to update metathread state on server")
            impl.storage.saveShowInFolders(type, impl.profile.login, previousShowInFoldersValue)
            impl.state.setValue(previousState)
            impl.errorMessage.setValue(R.string.meta_thread_preference_sync_fail)
        }
        // Every model in the updated list is converted, not just the changed one, so the server
        // call carries the full set.
        val threadsToRefresh = currentState
                .map { with(MetaThreadViewModel) { it.toEnableState } }
        impl.refreshMetaThreads(threadsToRefresh, errorHandler, networkErrorHandler, onSuccess, onError)
    }
}
