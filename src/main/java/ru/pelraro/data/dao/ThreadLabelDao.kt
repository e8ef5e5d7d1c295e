/*
 * Keeps mail thread representations in step with changes to their thread labels. On delete, after
 * the base handling, each label is removed from its thread's label collection. On update, the
 * owning threads are wrapped in cache holders keyed by generated id and stored in the updatable
 * object cache in one batch. refresh reloads labels by id, bypassing the cache, and routes them
 * through notifyUpdated.
 */
package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.cache.CacheObjectHolder
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.ThreadLabel

class ThreadLabelDao(connectionSource: ConnectionSource, dataClass: Class<ThreadLabel>) :
    UpdatableObjectsDao<ThreadLabel, Int>(connectionSource, dataClass) {

    override fun notifyDeleted(labels: Collection<ThreadLabel>) {
        super.notifyDeleted(labels)
        for (label in labels) {
            // Skips labels without a thread representation
            val threadRepresentation = label.threadRepresentation ?: continue
            threadRepresentation.labels.remove(label)
        }
    }

    @Synchronized
    override fun notifyUpdated(data: Collection<ThreadLabel>) {
        super.notifyUpdated(data)
        val holders = mutableSetOf<CacheObjectHolder<Int, MailThreadRepresentation>>()
        for (datum in data) {
            // A label without a thread representation is skipped
            val threadRepresentation = datum.threadRepresentation ?: continue
            holders.add(CacheObjectHolder(threadRepresentation.generatedId, threadRepresentation))
        }
        // When updatableObjectCache is null, the holders are collected but nothing is stored.
        updatableObjectCache?.putObjectHolders(MailThreadRepresentation::class.java, holders)
    }

    override fun refresh(ids: List<Int>) {
        val messages = queryIgnoreCacheByIds(ids)
        notifyUpdated(messages)
    }
}
