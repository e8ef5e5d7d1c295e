package ru.pelraro.logic.repository

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.CountThreadMessagesInOrdinaryFoldersDbCmd
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.network.AccountAndIDParams
import ru.pelraro.utils.Locator

/**
 * Reads about whole threads of the current account from the database; the calls block until the
 * database answers.
 */
class ThreadsRepository(private val context: Context, private val dataManager: CommonDataManager) {

    /**
     * Messages of the thread that are neither in the trash nor in spam.
     */
    fun getMessagesCountInOrdinaryFolders(holder: AccessCallBackHolder, threadId: String): Int {
        val login = dataManager.mailboxContext.profile.login
        val command = CountThreadMessagesInOrdinaryFoldersDbCmd(context, AccountAndIDParams(threadId, login))
        return command.execute(Locator.locate(context, RequestArbiter::class.java)).getOrThrow().count
    }
}
