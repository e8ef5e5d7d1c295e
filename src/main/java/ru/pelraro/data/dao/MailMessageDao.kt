/*
 * Updatable-objects DAO for mail messages that, before each update notification, points every
 * label of a message back at that message; refresh reloads messages by id and sends them down the
 * same path.
 */
package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.entities.MailMessage

class MailMessageDao(connectionSource: ConnectionSource, dataClass: Class<MailMessage>) : UpdatableObjectsDao<MailMessage, String>(connectionSource, dataClass) {
    private fun setLabel(msg: MailMessage) {
        msg.labels.forEach { it.message = msg }
    }

    @Synchronized
    override fun notifyUpdated(data: Collection<MailMessage>) {
        data.forEach { setLabel(it) }
        super.notifyUpdated(data)
    }

    override fun refresh(ids: MutableList<String>) {
        val messages = queryIgnoreCacheByIds(ids)
        notifyUpdated(messages)
    }
}
