package ru.pelraro.ui.folder.settings.interactor

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.march.channel.DataChannel

/** Loads the folders of the current account and saves a folder's new name. */
interface FoldersSettingsInteractor {

    val foldersChannel: DataChannel<FoldersState>

    fun reloadFolders()

    fun updateFolder(folder: MailBoxFolder)

    data class FoldersState(val folders: List<MailBoxFolder>)
}
