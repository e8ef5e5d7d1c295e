/*
 * Loads mail folders for the folder dialog and publishes them as a state stream that starts as an
 * empty Success. loadFolders asks the folders manager for an account's folders through a callback
 * listener. loadFilteredFolders runs an access-checked lookup by owner and drops the all-mail
 * folder. Both paths go through setFolders. Either failure callback of the executor switches the
 * state to AccessError.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.folder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.interactor.AccessCoroutineExecutor
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.FoldersManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "FoldersDialogViewModel")
@HiltViewModel
class FoldersDialogViewModel @Inject constructor(
    private val foldersManager: FoldersManager,
    private val executor: AccessCoroutineExecutor
) : ViewModel() {

    sealed class State {

        object AccessError : State()

        class Success(val folders: List<MailBoxFolder>) : State()
    }

    private val _state = MutableStateFlow<State>(State.Success(emptyList()))

    val stateFlow: MutableStateFlow<State>
        get() = _state

    private val loadFoldersListener = object : FoldersManager.LoadFoldersListener {
        override fun onFoldersLoaded(folders: List<MailBoxFolder>?) {
            setFolders(folders)
        }

        // Load errors are only logged, and the current state is left unchanged.
        override fun onError() {
            log.e("Failed to load folders")
        }
    }

    /**
     * A null or empty list leaves the previous state in place and only logs a warning, so an
     * earlier non-empty list stays shown.
     */
    private fun setFolders(folders: List<MailBoxFolder>?) {
        folders?.takeIf(List<MailBoxFolder>::isNotEmpty)
            ?.let { nonEmptyFolders -> _state.value = State.Success(nonEmptyFolders) }
            ?: log.w("Empty folders were loaded")
    }

    fun loadFilteredFolders(interactorAccessInvoker: InteractorAccessInvoker) {
        executor.execute(interactorAccessInvoker, viewModelScope, ::onAccessError, ::onAccessError) { holder ->
            setFolders(ContextualMailBoxFolder.foldersWithoutAllMail(foldersManager.getFoldersByOwner(holder)))
        }
    }

    fun loadFolders(account: String) {
        foldersManager.loadFolders(account, loadFoldersListener)
    }

    private fun onAccessError() {
        _state.value = State.AccessError
    }

    companion object {
        private val log = Log.getLog(FoldersDialogViewModel::class.java)
    }
}
