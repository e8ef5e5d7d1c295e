/*
 * Updatable-objects DAO for message labels that keeps each label's parent message in step:
 * deletions drop the label from its message's label collection, and updates push the parent
 * messages into the shared cache.
 */
package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.cache.CacheObjectHolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MessageLabel
import java.util.LinkedHashSet

class MessageLabelDao(connectionSource: ConnectionSource, dataClass: Class<MessageLabel>) : UpdatableObjectsDao<MessageLabel, Int>(connectionSource, dataClass) {
    override fun notifyDeleted(labels: Collection<MessageLabel>) {
        // The superclass notification runs first; labels with no message are skipped by the safe
        // calls.
        super.notifyDeleted(labels)
        labels.forEach {
            val result = it.message?.labels?.remove(it)
            println("MessageLabel was remove $result")
        }
    }

    @Synchronized
    override fun notifyUpdated(data: Collection<MessageLabel>) {
        super.notifyUpdated(data)
        val map: MutableSet<CacheObjectHolder<Int, MailMessage>> = LinkedHashSet()
        // Labels without a message are skipped; the messages of the others are cached.
        data.forEach { label -> label.message?.let { map.add(CacheObjectHolder(it.generatedId, it)) } ?: return@forEach }
        // Messages are keyed by generatedId; nothing is cached when updatableObjectCache is null.
        updatableObjectCache?.putObjectHolders(MailMessage::class.java, map)
    }

    override fun refresh(ids: MutableList<Int>) {
        val messages = queryIgnoreCacheByIds(ids)
        notifyUpdated(messages)
    }

}
