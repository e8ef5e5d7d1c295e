/*
 * Caches message labels by Int id. After each clear, put or remove it notifies observers of the
 * current account's colored-tags URI, so views of colored tags can refresh.
 */
package ru.pelraro.data.cache

import android.net.Uri
import ru.pelraro.data.dao.MailUriMapper
import ru.pelraro.data.dao.ResourceObservable
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.logic.content.MailboxContext

class MessageLabelCache(context: MailboxContext, resourceObservable: ResourceObservable) : SimpleCacheImpl<MessageLabel, Int>(context, resourceObservable) {

    /**
     * If there is no profile or login, this returns without notifying. The base-class change has
     * already happened by then.
     */
    private fun refreshColoredTagsUri() {
        val login = mailboxContext.profile?.login ?: return
        notifyChanged { getColoredTagsUri(login) }
    }

    override fun clear() {
        super.clear()
        refreshColoredTagsUri()
    }

    override fun put(id: Int, t: MessageLabel) {
        super.put(id, t)
        refreshColoredTagsUri()
    }

    override fun remove(id: Int?) {
        super.remove(id)
        refreshColoredTagsUri()
    }

    private fun getColoredTagsUri(account: String): Uri {
        return MailUriMapper.getMessageColoredTagsUri(account)
    }
}
