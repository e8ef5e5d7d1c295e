package ru.pelraro.ui

import ru.pelraro.march.channel.DataChannel

/**
 * Requests access to a protected folder by id and password. The outcome is published on
 * stateChannel as one of four states.
 */
interface FolderLoginInteractor {

    val stateChannel: DataChannel<State>
    fun requestFolderAccess(folderId: Long, folderPass: String)

    sealed class State {
        object AccessSuccess : State()
        object AccessDenied : State()
        object Error : State()
        object Cancelled : State()
    }
}
