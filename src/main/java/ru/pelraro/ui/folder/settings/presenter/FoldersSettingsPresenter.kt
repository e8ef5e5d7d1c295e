/*
 * Contract between the folder settings screen and its presenter. User actions on folders come in
 * through the presenter methods, and the presenter answers through View to show folders, the
 * nesting level and the edit or delete dialogs.
 */
package ru.pelraro.ui.folder.settings.presenter

import ru.pelraro.data.entities.MailBoxFolder

interface FoldersSettingsPresenter {

    fun onViewCreated()

    fun onFolderEdit(folder: MailBoxFolder)

    fun onFolderUpdate(folder: MailBoxFolder)

    fun onFolderDelete(folder: MailBoxFolder)

    fun onFolderAdded()

    fun onFolderDeleted()

    fun onFolderRenamed()

    interface View {

        // @JvmSuppressWildcards lets Java callers see List<MailBoxFolder> instead of a wildcard
        // list type.
        fun showFolders(folders: List<@JvmSuppressWildcards MailBoxFolder>)

        fun showDeleteFolder(folder: MailBoxFolder)

        fun showEditFolder(folder: MailBoxFolder)

        fun showNestingLevel(nestingLevel: Int)
    }
}
