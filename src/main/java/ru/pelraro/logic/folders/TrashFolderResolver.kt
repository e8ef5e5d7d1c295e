/*
 * Keeps the global trash folder id and type stored in MailBoxFolder in line with the folder list
 * of the current account. The child trash folder is chosen when parental configuration allows it
 * and a PIN is set, with a fallback to the regular trash folder. The init block registers this
 * object for configuration loads, and the enabled flag it refreshes from each load is read on
 * every folder update. The globals are written only when the chosen folder's id or type differs
 * from the stored values.
 */
package ru.pelraro.logic.folders

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FolderType
import ru.pelraro.logic.content.FoldersManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "TrashFolderResolver")
class TrashFolderResolver(
    private val context: Context
) : FoldersManager.FoldersUpdatedListener, InitConfigurationRepoManager.LoadActualConfigurationListener {

    /**
     * Starts as true, so until the first configuration load, child trash is preferred whenever a
     * PIN is set.
     */
    private var enabled: Boolean = true

    init {
        Locator.from(context).locate(InitConfigurationRepoManager::class.java).addListener(this)
    }

    override fun onActualConfigurationLoaded() {
        enabled = ConfigurationRepository.from(context).configuration.parentalControlConfig.isChildTrashEnabled
        log.i("Child trash is " + if (enabled) "enabled" else "disabled")
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun onFoldersUpdated(folders: List<MailBoxFolder>, account: String?) {
        log.d("Process folders update")
        if (null == account) {
            log.w("Account is null, return")
            return
        }
        val dataManager = CommonDataManager.getInstance(context)
        // Updates are handled only for the account that matches the data manager's lastSyncToken;
        // folders from any other account are ignored.
        if (account != dataManager.lastSyncToken) {
            log.d("Not current account, return")
            return
        }

        var trashFolder: MailBoxFolder? = null
        if (isChildTrashEnabled(dataManager)) {
            log.d("Look for child trash")
            // Folders are matched by raw type value, and when several folders match, the first one
            // in list order wins.
            val childTrashFolder = folders.firstOrNull { it.type == FolderType.CHILD_TRASH.type }
            if (null != childTrashFolder) {
                trashFolder = childTrashFolder
            } else {
                log.w("Child trash not found, try fallback to regular trash")
                trashFolder = findRegularTrashFolder(folders)
            }
        } else {
            trashFolder = findRegularTrashFolder(folders)
        }
        if (null == trashFolder) {
            log.e("Trash folder not found")
            return
        }

        val trashType = trashFolder.type
        val folderType = FolderType.fromType(trashType)
        // A change in either the id or the derived FolderType triggers a write. For example,
        // moving from child trash to regular trash updates both values.
        if (MailBoxFolder.trashFolderId() != trashFolder.id
            || MailBoxFolder.trashFolderType() != folderType
        ) {
            log.i("Set trash folder " + trashFolder.id + " with type " + folderType)
            MailBoxFolder.setTrashFolderId(trashFolder.id)
            MailBoxFolder.setTrashFolderType(folderType)
        } else {
            log.d("Trash folder didn't changed")
        }
    }

    private fun findRegularTrashFolder(folders: List<MailBoxFolder>): MailBoxFolder? {
        var trashFolder: MailBoxFolder?
        trashFolder = folders.firstOrNull { it.type == FolderType.TRASH.type }
        return trashFolder
    }

    private fun isChildTrashEnabled(dataManager: DataManager): Boolean {
        // Both the configuration flag and a set PIN are required; a PIN alone does not enable
        // child trash.
        return enabled && dataManager.isPinSet
    }

    companion object {

        private val log = Log.getLog(TrashFolderResolver::class.java)
    }

}
