/*
 * Lets offline search push local mail changes and store search results as local messages,
 * reporting every failure by throwing. syncLocalChanges waits for a folder sync and throws unless
 * it ends with CommandStatus.OK. saveMessages does nothing when lastSyncToken is null, and throws
 * while pendingActionsExist reports outstanding actions. Otherwise it maps each letter to a
 * message for that account and passes them all to setMessagesFlagged with false.
 */
package ru.pelraro.portal.kit.search.offline

import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.logic.content.DataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.portal.kit.search.offline.mapping.toMailMessage
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.offline.configurator.MailController
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailControllerImpl")
internal class MailControllerImpl(private val dataManager: DataManager) : MailController {

    override suspend fun syncLocalChanges() {
        log.d("Sync local changes requested")
        // On failure the lambda rethrows the carried throwable, or a generic one when it is null.
        val result = dataManager.syncFolders().await().getOrHandle {
            throw it ?: RuntimeException("Sync failed with no throwable")
        }
        // A sync that finishes can still report a status other than OK, and that is turned into an
        // exception too.
        if (result !is CommandStatus.OK) {
            throw RuntimeException("Sync failed: $result")
        }
    }

    override suspend fun saveMessages(messageDtos: List<SearchResult.MailLetter>) {
        log.d("Save requested for ${messageDtos.size} messages")
        val account = dataManager.lastSyncToken
        if (account == null) {
            log.w("Messages were not saved: account is null")
            return
        }

        // A failed check also counts as pending, so an error while checking blocks the save as
        // well.
        if (pendingActionsExist(account)) {
            throw RuntimeException("Pending actions exist, messages can't be saved")
        }

        val messages = messageDtos.map {
            log.v("Create or update ${it.id}")
            it.toMailMessage(account)
        }
        dataManager.setMessagesFlagged(messages, false).asFuture().await().onFailure {
            throw it ?: RuntimeException("Save failed with no throwable")
        }
    }

    private fun pendingActionsExist(account: String): Boolean {
        val result = dataManager.fetchProfileData(account)
            .asFuture().obtainResult()
        // Only a Success whose count is above zero means pending actions. For example, count 0
        // returns false and the save goes on.
        return when (result) {
            is ExecutionResult.Success -> (result.result as AsyncDbHandler.CommonResponse<*, *>).count > 0
            else -> {
                // A failed check is treated as if pending actions exist
                result.onFailure { log.e("Error while checking pending actions", it) }
                true
            }
        }
    }

    companion object {
        private val log: Log = Log.getLog(MailControllerImpl::class.java)
    }
}
