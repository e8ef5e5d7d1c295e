/*
 * Recomputes a thread's snooze date from the snooze dates of its messages and writes it to the
 * thread row. The account given to the constructor limits both the read and the write.
 */
package ru.pelraro.data.cmd.database.reminder

import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread

class SnoozeDateUpdater(private val account: String, private val messagesDao: Dao<MailMessage, Any>, private val threadDao: Dao<MailThread, Any>) {
    // Sets the thread's snooze date to the latest snooze date among its messages (0 if none).
    fun updateThreadSnoozeDate(threadId: String): Int {
        val builder = messagesDao.queryBuilder()
        // Descending order puts the latest snooze date first. For example, messages at 300, 500
        // and 0 give the thread 500.
        builder.orderBy("snooze_date", false)
        // Only the snooze_date column is loaded, so the other fields of the returned message stay
        // unfilled.
        builder.selectColumns("snooze_date")
                .where().eq("mail_thread_id", threadId).and().eq("account", account)
        val snoozeDate = builder.queryForFirst()?.snoozeDate ?: 0L
        val updateBuilder = threadDao.updateBuilder()
        updateBuilder.where().eq("account", account).and().eq("_id", threadId)
        updateBuilder.updateColumnValue("snooze_date", snoozeDate)
        // Returns the number of thread rows updated, which is 0 when the thread id is not found
        // for this account.
        return updateBuilder.update()
    }
}
