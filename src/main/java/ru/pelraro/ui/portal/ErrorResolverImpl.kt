/*
 * Resolves mail portal errors through the activity's data manager. Permission requests open
 * VitalPermissionsActivity for a result. Folder access reloads the folder's first page in the
 * background, and the folder is set as current whether its header loads or fails. Cancelling a
 * login either deletes folder 0 or removes the profile from nextProfile(), and the activity
 * finishes when there is none.
 */
package ru.pelraro.ui.portal

import android.content.Intent
import java.io.Serializable

import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.HeaderEventError
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl
import ru.pelraro.logic.repository.MailEntityRepository
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.VitalPermissionsActivity
import ru.pelraro.ui.base.BaseErrorResolver
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ErrorResolverImpl")
class ErrorResolverImpl(val portalActivity: MailPortalActivity) : BaseErrorResolver {

    private val dataManager: DataManager = portalActivity.dataManager

    /**
     * Chosen again on each read: the folder repository when imap context is off for the last sync
     * token, otherwise messages-in-folder.
     */
    private val currentRepository: MailEntityRepository<Long, List<MailListItem<*>>>
        get() {
            return if (isFeatureMissing) {
                dataManager.entityRepositoryFactory.createFolderRepository()
            } else {
                dataManager.entityRepositoryFactory.createMessagesInFolderRepository()
            }
        }

    private val isFeatureMissing:Boolean
        get() = !dataManager.isFeatureEnabledFor(dataManager.lastSyncToken, MailFeature.imapContext, portalActivity)

    companion object {
        private val log = Log.getLog(ErrorResolverImpl::class.java)
    }

    override fun requestPermissions2(permissions: List<Permission>?) {
        val intent = Intent(portalActivity, VitalPermissionsActivity::class.java).apply {
            // The list goes in as a Serializable extra, so a null list gives a null extra.
            putExtra("extra_permissions", permissions as Serializable?)
        }
        portalActivity.startActivityForResult(intent, RequestCode.GET_BASE_PERMISSIONS.id())
    }

    override fun resolveFolderAccess(folder: MailBoxFolder?) {
        // The log runs before the null check, so a null folder is still logged as "null".
        log.d("Start refresh folder " + (folder?.id?.toString() ?: "null"))
        folder ?: return
        // The folder id is forced with !!, so a folder without an id throws here.
        portalActivity.interactorAccessor.requestAccess { callbackHolder ->
            currentRepository.loadFirstPage(callbackHolder, (folder.id)!!, RequestInitiator.BACKGROUND, 0, { call ->
                call.call(object : DataManager.HeaderEventListener {
                    override fun onHeaderLoaded(checkNewCount: Long) {
                        portalActivity.setCurrentFolder(folder)
                    }

                    override fun onHeaderError(error: HeaderEventError, hasInternetConnection: Boolean) {
                        portalActivity.setCurrentFolder(folder)
                    }
                })
            })
        }
    }

    override fun onFolderLoginCancelled(folder: MailBoxFolder) {
        // Cancelling the login of folder 0 leaves the current account
        if (folder.id == 0L) {
            switchToNextAccount()
        } else {
            // Any other cancelled folder deletes folder 0 instead.
            dataManager.foldersManager.deleteFolderById(0L)
        }
    }

    private fun switchToNextAccount() {
        // The cast throws if the data manager is another implementation.
        val nextProfile = (dataManager as DefaultDataManagerImpl).nextProfile()
        if (nextProfile != null) {
            log.d("Setting next account = $nextProfile")
            dataManager.removeProfile(nextProfile)
        } else {
            // With no profile left, the portal activity is closed.
            portalActivity.finish()
        }
    }

    override fun showAccessError() {
    }
}
