package ru.pelraro.data.cmd.database.action

import com.j256.ormlite.stmt.Where
import ru.pelraro.data.entities.MailMessage

/**
 * Receives a Where on mail messages so an implementation can add conditions.
 */
interface MessagesBeingRemovedFilter {
    fun filter(removeWhere: Where<MailMessage, *>)
}
