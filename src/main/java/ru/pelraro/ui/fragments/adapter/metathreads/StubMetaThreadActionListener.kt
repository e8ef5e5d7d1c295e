/*
 * A do-nothing MetaThreadActionListener: all five callbacks have empty bodies, so it can be passed
 * wherever a listener is required but no reaction is wanted.
 */
package ru.pelraro.ui.fragments.adapter.metathreads

import ru.pelraro.data.entities.MetaThread

class StubMetaThreadActionListener: MetaThreadActionListener {
    override fun onOpen(metaThread: MetaThread) {
    }

    override fun onAttached(metaThread: MetaThread) {
    }

    override fun onMarkRead(metaThread: MetaThread) {
    }

    override fun onMarkUnread(metaThread: MetaThread) {
    }

    override fun onDetached(metaThread: MetaThread) {
    }
}
