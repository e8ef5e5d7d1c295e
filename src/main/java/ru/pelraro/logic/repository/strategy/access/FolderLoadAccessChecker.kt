package ru.pelraro.logic.repository.strategy.access

import android.content.Context
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.impl.CommonDataManager

/**
 * Besides the account checks, a protected folder must be unlocked.
 */
class FolderLoadAccessChecker(context: Context, dataManager: CommonDataManager) :
    BaseLoadAccessChecker<Long>(context, dataManager) {

    override fun checkContainerAccess(accessHolder: AccessCallBackHolder, profile: MailboxProfile?, containerId: Long) {
        checkAccess(accessHolder, profile)
        val folder = dataManager.mailCache.foldersCache.getFolder(containerId)
        checker(profile).checkFolders(folder)
    }
}
