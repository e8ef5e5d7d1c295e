/*
 * Deletes the given labels from one message and then from its thread representation. Thread labels
 * go only for tags that no message in the thread still carries. If the message is missing, the
 * response is false and nothing is deleted.
 */
package ru.pelraro.data.cmd.database.coloredtags

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.data.entities.ThreadLabel

class RemoveColoredTagCommand(context: Context, msgId: String, private val tags: Collection<String>) : DatabaseColoredTagsCommand(context, msgId) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<MessageLabel, Boolean>): AsyncDbHandler.CommonResponse<MessageLabel, Boolean> {
        val mailMessage = findMailMessage() ?: return AsyncDbHandler.CommonResponse(false)

        val query = dao.deleteBuilder()
        query.where()
                .eq("message_id", params)
                .and()
                .`in`("label", tags)
        // The message rows are deleted first, so the thread check below no longer counts this
        // message.
        var count = query.delete()

        val mailThreadRepresentation = findMailThreadRepresentation(mailMessage.mailThreadId, mailMessage.folderId)
        if (mailThreadRepresentation != null) {
            // With m1 and m2 both tagged red, removing red from m1 leaves it on m2, so the thread
            // keeps red.
            val tagsToRemove = tags.filter {
                !hasLabelInThread(mailThreadRepresentation.mailThreadId, it)
                //с треда убираем только метки, которых нет ни в одном письме треда
            }
            val deleteQuery = getDao<ThreadLabel, Any>(ThreadLabel::class.java).deleteBuilder()
            deleteQuery.where()
                    .eq("thread", mailThreadRepresentation.id)
                    .and()
                    .`in`("label", tagsToRemove)
            // When a representation is found, the count is replaced by the thread-level delete
            // count, so the response then shows only that deletion.
            count = deleteQuery.delete()
        }

        return AsyncDbHandler.CommonResponse(count > 0)
    }

}
