/*
 * Records a MailViewFragment's lifecycle events as text lines made of a timestamp, the event and
 * the current header's message id. The logger registers itself on the fragment's lifecycle when
 * constructed.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FragmentLifecycleLogger(private val fragment: MailViewFragment) : LifecycleEventObserver {

    val eventLog = mutableListOf<String>()

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The size is checked before adding, so sizes 0 to 20 still append and the log stops at 21
        // entries.
        if (eventLog.size > 20) {
            return
        }
        val timeStamp = System.currentTimeMillis()
        val info = fragment.headerInfo?.mailMessageId
        eventLog.add("$timeStamp $event id=$info")
    }
}
