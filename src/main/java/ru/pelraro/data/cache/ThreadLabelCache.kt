/*
 * Caches thread labels by Int id. After each clear, put or remove it notifies observers of the
 * current account's thread colored-tags URI, mirroring the message label cache but for threads.
 */
package ru.pelraro.data.cache

import android.net.Uri
import ru.pelraro.data.dao.MailUriMapper
import ru.pelraro.data.dao.ResourceObservable
import ru.pelraro.data.entities.ThreadLabel
import ru.pelraro.logic.content.MailboxContext

class ThreadLabelCache(context: MailboxContext, resourceObservable: ResourceObservable) : SimpleCacheImpl<ThreadLabel, Int>(context, resourceObservable) {

    /**
     * If there is no profile or login, this returns without notifying, after the base cache has
     * already changed.
     */
    private fun refreshColoredTagsUri() {
        val login = mailboxContext.profile?.login ?: return
        notifyChanged { getColoredTagsUri(login) }
    }

    override fun clear() {
        super.clear()
        refreshColoredTagsUri()
    }

    override fun put(id: Int, t: ThreadLabel) {
        super.put(id, t)
        refreshColoredTagsUri()
    }

    /**
     * Here remove takes a non-null Int id, and observers are notified after the base removal.
     */
    override fun remove(id: Int) {
        super.remove(id)
        refreshColoredTagsUri()
    }

    private fun getColoredTagsUri(account: String): Uri {
        return MailUriMapper.getThreadColoredTagsUri(account)
    }
}
