/*
 * Hilt view model that links a View to the interactor. Setting data attaches the interactor with
 * the access invoker, and attaching the view forwards folder states and click events to it. Folder
 * clicks go to selectFolder, and clearing releases the interactor.
 */
package ru.pelraro.ui.folder.chooser

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData

@HiltViewModel
class FolderChooserViewModel @Inject constructor(
    private val interactor: FolderChooserInteractor
) : ViewModelWithData<FolderChooserViewModel.View, InteractorAccessInvoker>() {

    override fun onAttached(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(interactor.folderClicks()) { onFolderSelected(it) }
        // Each emitted state becomes a showFolders call with its login and list.
        consumer.observe(interactor.folders) { showFolders(it.activeLogin, it.folders) }
    }

    fun onFolderClick(folderId: Long) {
        interactor.selectFolder(folderId)
    }

    override fun onDataSet(data: InteractorAccessInvoker) {
        interactor.attach(data)
    }

    override fun onCleared() {
        interactor.release()
    }

    interface View {
        fun showFolders(activeLogin: String, folders: List<MailBoxFolder>)
        fun onFolderSelected(folderId: Long)
    }
}
