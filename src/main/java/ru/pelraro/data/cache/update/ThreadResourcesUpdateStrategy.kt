package ru.pelraro.data.cache.update

import android.net.Uri
import ru.pelraro.data.dao.MailUriMapper
import ru.pelraro.data.entities.MailThread
import ru.pelraro.logic.content.isMetaNotEmpty

class ThreadResourcesUpdateStrategy : ResourcesUpdateStrategy<MailThread> {

    /**
     * Only threads with non-empty statement status meta are queued for notification.
     */
    override fun matches(thread: MailThread) = isMetaNotEmpty(thread.statementStatusesMeta)

    /**
     * The URI is keyed by generatedId, the same key the cache uses.
     */
    override fun buildUri(thread:MailThread, account: String): Uri? = MailUriMapper.getMailThreadContentUri(account, thread.generatedId)
}
