/*
 * Builds a map from each requested folder id to the thread ids found in that folder, limited to
 * threads whose account is the current profile login. For every FolderInfo it runs a query on the
 * thread representation table with an IN subquery on the thread table, both DAOs obtained through
 * getDao2. The map is wrapped in the response in place of a MailMessage result.
 */
package ru.pelraro.data.cmd.database.folders.move

import android.content.Context

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder

import java.util.ArrayList
import java.util.HashMap

import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.database.folders.FolderInfo
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailboxContext

/**
 * Maps each folder id to the ids of the account's mail threads in that folder
 */
class GetFoldersThreadsDbCmd(
        context: Context,
        params: List<FolderInfo>,
        private val mailboxContext: MailboxContext) : DatabaseCommandBase<List<FolderInfo>, MailMessage, String>(context, MailMessage::class.java, params) {

    /**
     * Gives representation rows with folder_id = folderId AND mail_thread IN (SELECT id FROM
     * threads WHERE account = login).
     */
    private fun buildFolderThreadsQuery(folderId: Long): QueryBuilder<MailThreadRepresentation, Int> {
        val dao = getDao2<MailThreadRepresentation, Int>(MailThreadRepresentation::class.java)
        val qb = dao.queryBuilder()
        // A new subquery is built for each folder and narrowed to the id column so it can serve as
        // the IN list.
        val subQuery = buildThreadSubQuery()
        val where = qb.where()
        where.eq("folder_id", folderId).and().`in`("mail_thread", subQuery.selectColumns("id"))
        return qb
    }

    private fun getFolderMailThreadIds(folderId: Long): List<String> {
        // Ids are kept in row order, and one thread id appears several times if several
        // representations in the folder point to it.
        val representations = buildFolderThreadsQuery(folderId).iterator()
        val mailthreadIds: MutableList<String> = ArrayList()
        while (representations.hasNext()) {
            val threadId: String = representations.next().mailThreadId
            mailthreadIds.add(threadId)
        }
        return mailthreadIds
    }

    private fun buildThreadSubQuery(): QueryBuilder<MailThread, String> {
        val dao = getDao2<MailThread, String>(MailThread::class.java)
        val qb = dao.queryBuilder()
        // The account filter comes from the profile login, not from FolderInfo, so every folder
        // shares the same restriction.
        qb.where().eq("account", mailboxContext.profile.login)
        return qb
    }

    override fun execute3(dao: Dao<MailMessage, String>): CommonResponse<MailMessage, String> {
        // An empty params list gives an empty map, a folder with no threads maps to an empty list,
        // and a repeated folderId keeps only the last query's list.
        val folderThreads: MutableMap<Long, List<String>> = HashMap()
        for (folderInfo in params) {
            val threadIds = getFolderMailThreadIds(folderInfo.folderId)
            folderThreads[folderInfo.folderId] = threadIds
        }
        return CommonResponse(folderThreads)
    }
}
