/*
 * Adds the given tags as labels to a message and then to its thread representation. A message that
 * is missing returns a false response and nothing is written. The message rows go through
 * createIfNotExists, and the thread rows do too, with constraint errors swallowed. The response is
 * true even when no thread representation is found.
 */
package ru.pelraro.data.cmd.database.coloredtags

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteConstraintException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.data.entities.ThreadLabel

class InsertColoredTagsCommand(context: Context, msgId: String, private val tags: Collection<String>) : DatabaseColoredTagsCommand(context, msgId) {

    /**
     * Assigned only inside execute3, just before insertThreadLabel is first called; calling it
     * earlier would throw.
     */
    private lateinit var threadDao: Dao<ThreadLabel, *>

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<MessageLabel, Boolean>): AsyncDbHandler.CommonResponse<MessageLabel, Boolean> {
        val mailMessage = findMailMessage() ?: return AsyncDbHandler.CommonResponse(false)
        val labels = tags
                .map { MessageLabel(it, mailMessage, mailMessage.id) }
        // Keeps the loaded entity's label collection in step with the rows being created.
        mailMessage.labels.addAll(labels)
        labels.forEach { dao.createIfNotExists(it) }
        val mailThreadRepresentation = findMailThreadRepresentation(mailMessage.mailThreadId, mailMessage.folderId)
        if (mailThreadRepresentation != null) {
            val threadLabels = tags.map { ThreadLabel(it, mailThreadRepresentation, mailThreadRepresentation.mailThreadId) }
            mailThreadRepresentation.labels.addAll(threadLabels)
            threadDao = getDao<ThreadLabel, Any>(ThreadLabel::class.java)
            threadLabels.forEach {
                insertThreadLabel(it)
            }
        }
        return AsyncDbHandler.CommonResponse(true)
    }

    private fun insertThreadLabel(threadLabel: ThreadLabel) {
        // A constraint failure on one thread label, such as a tag the thread already has, is
        // skipped so the other tags still go in.
        try {
            threadDao.createIfNotExists(threadLabel)
        } catch (e : SQLiteConstraintException) {
            //ignore
        }
    }

}
