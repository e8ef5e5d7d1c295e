/*
 * Declares the folder operations of the mail client: loading, saving, creating, clearing and
 * deleting folders, logging into a folder, and telling whether an id is a system or virtual
 * folder. Results come back either as return values or through the nested listener interfaces and
 * DataManager callbacks. Several lookups take an AccessCallBackHolder and declare
 * DataManagerNotReadyException and AuthAccessException.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.usecase.LoadFoldersUseCase

interface FoldersManager {
    /**
     * Gets a folder list together with an account that may be null, like the account of
     * saveFolders.
     */
    interface FoldersUpdatedListener {
        fun onFoldersUpdated(folders: List<MailBoxFolder>, account: String?)
    }
    /**
     * Login outcome callbacks for success, cancel, access denial and error, plus onProfileLoaded,
     * whose profile may be null.
     */
    interface FolderLoginListener {
        fun onSuccess()
        fun onCancelled()
        fun onProfileLoaded(profile: MailboxProfile?)
        fun onAccessDenied()
        fun onError()
    }
    interface LoadFoldersListener {
        /**
         * The loaded list may be null, unlike the list given to FoldersUpdatedListener.
         */
        fun onFoldersLoaded(folders: List<MailBoxFolder>?)
        fun onError()
    }

    /**
     * Marker interfaces with no members; createFolder and clearFolder report through a
     * DataManager.Callback instead.
     */
    interface CreateFolderListener

    interface ClearFolderListener

    fun loadFolders(account: String, listener: LoadFoldersListener)

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    fun loginFolder(holder: AccessCallBackHolder, mailboxContext: MailboxContext, folderLogin: FolderLogin, callback: FolderLoginListener)

    fun addFolder(folder: MailBoxFolder)

    fun deleteFolder(folderId: Long)

    fun saveFolders(folders: List<MailBoxFolder>, account: String?)

    fun deleteFolderById(id: Long)

    /**
     * Both the holder and the returned folder may be null.
     */
    fun getFolderById(accessCallBackHolder: AccessCallBackHolder?, folderId: Long): MailBoxFolder?

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    fun getFolders(accessCallBackHolder: AccessCallBackHolder?): MutableList<MailBoxFolder?>

    fun createFolder(folder: MailBoxFolder, callback: DataManager.Callback<DataManager.OnCompleteListener>)

    fun isSystemFolder(folderId: Long): Boolean

    fun isVirtualFolder(folderId: Long): Boolean

    fun loadFoldersUseCase(holder: AccessCallBackHolder, realFolderOnly: Boolean, folderOwner: String?): LoadFoldersUseCase

    fun  invalidateFolders()

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    fun getAllFolders(accessCallBackHolder: AccessCallBackHolder?): List<MailBoxFolder?>

    fun clearFolder(folder: MailBoxFolder, callback: DataManager.Callback<DataManager.OnCompleteListener>)

    /**
     * Kotlin callers may omit owner, withVirtualFolder and withHeaders, which then are null, false
     * and false.
     */
    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    fun getFoldersByOwner(accessCallBackHolder: AccessCallBackHolder, owner: String? = null, withVirtualFolder: Boolean = false, withHeaders: Boolean = false): List<MailBoxFolder>

    /**
     * Unlike getFolderById, this lookup also takes a profile, which may be null.
     */
    fun getFolderForProfile(accessCallBackHolder: AccessCallBackHolder, folderId: Long, profile: MailboxProfile?): MailBoxFolder?

    val defaultFolderId: Long

    /** The folder being loaded is gone: the folder-missing listeners hear about it. */
    fun onFolderNotExist()
}
