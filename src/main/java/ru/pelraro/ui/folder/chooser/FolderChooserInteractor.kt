/*
 * Sets the contract between the folder chooser screen and its data source. A caller attaches an
 * access invoker, observes the folder state and click flows, reports picks through selectFolder,
 * and calls release when done.
 */
package ru.pelraro.ui.folder.chooser

import kotlinx.coroutines.flow.Flow
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.InteractorAccessInvoker

interface FolderChooserInteractor {
    val folders: Flow<FoldersState>
    fun folderClicks(): Flow<Long>

    fun selectFolder(folderId: Long)

    fun attach(accessor: InteractorAccessInvoker)

    fun release()

    /**
     * Value equality on login and folder list lets a state flow skip a rebuilt but unchanged
     * state.
     */
    class FoldersState(val activeLogin: String, val folders: List<MailBoxFolder>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FoldersState) return false

            if (activeLogin != other.activeLogin) return false
            if (folders != other.folders) return false

            return true
        }

        override fun hashCode(): Int {
            var result = activeLogin.hashCode()
            result = 31 * result + folders.hashCode()
            return result
        }

        override fun toString(): String {
            return "FoldersState(activeLogin=$activeLogin, folders=$folders)"
        }
    }

}
