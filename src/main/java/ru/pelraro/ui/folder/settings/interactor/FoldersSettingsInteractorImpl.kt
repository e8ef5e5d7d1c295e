package ru.pelraro.ui.folder.settings.interactor

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FoldersManager
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.InteractorAccessor

class FoldersSettingsInteractorImpl(
    private val dataManager: DataManager,
    private val accessor: InteractorAccessor
) : Interactor(), FoldersSettingsInteractor {

    override val foldersChannel: DataChannel<FoldersSettingsInteractor.FoldersState> = dataChannel()

    override fun reloadFolders() {
        val login = dataManager.mailboxContext?.profile?.login ?: return
        dataManager.foldersManager.loadFolders(login, object : FoldersManager.LoadFoldersListener {
            override fun onFoldersLoaded(folders: List<MailBoxFolder>?) {
                foldersChannel.setValue(FoldersSettingsInteractor.FoldersState(folders.orEmpty()))
            }

            override fun onError() {
                foldersChannel.setValue(FoldersSettingsInteractor.FoldersState(emptyList()))
            }
        })
    }

    override fun updateFolder(folder: MailBoxFolder) = execute {
        // the folder's edit, at the server and stored, as the rename dialog does it
        if (dataManager.foldersRepository.updateFolder(folder) is Result.Success) {
            reloadFolders()
        }
    }
}
