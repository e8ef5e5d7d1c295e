package ru.pelraro.data.cache

import ru.pelraro.data.cache.update.ResourceUpdater
import ru.pelraro.data.cache.update.ThreadResourcesUpdateStrategy
import ru.pelraro.data.dao.ResourceObservable
import ru.pelraro.data.entities.MailThread
import ru.pelraro.logic.content.MailboxContext

open class ThreadsCache(
        context: MailboxContext,
        resourceObservable: ResourceObservable
) : BufferedCacheImpl<MailThread, Int>(context, resourceObservable) {

    private val resourceUpdater = ResourceUpdater(ThreadResourcesUpdateStrategy())

    override fun updateDirect(mailThread: MailThread) {
        super.updateDirect(mailThread)
        // Replaces any entry under the same generatedId so the cache holds one copy per thread.
        removeDirect(mailThread.generatedId)
        putDirect(mailThread.generatedId, mailThread)
        // Queues the thread for a content URI notification, sent later from onOperationsApplied.
        resourceUpdater.addElement(mailThread)
    }

    /**
     * Without a profile the queued threads stay pending until a later call finds one.
     */
    override fun onOperationsApplied() {
        mailboxContext.profile?.let {
            resourceUpdater.collectUris(it.login).forEach(::notifyResourceChanged)
        }
    }

    fun findThreadById(threadId: String?): MailThread? {
        // Linear scan by server id, unlike the generatedId keys; a null threadId matches only a
        // thread whose id is null.
        return items.values.firstOrNull { it.id == threadId }
    }
}
