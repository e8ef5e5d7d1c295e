package com.vk.log

import com.vk.log.internal.utils.FileArchive

/**
 * Template callback of completing the archiving <br/><br/>
 * Типовой коллбек завершения архивирования логов
 */
internal class ArchiveCompletionCallback : FileArchive.Callback {

    /**
     * Notifies every registered callback in order; with no callbacks registered, the archiving
     * result is simply dropped.
     */
    override fun onCompleted(path: String, isSuccess: Boolean) {
        L.callbacks.forEach {
            it.onLoggerArchivingComplete(path, isSuccess)
        }
    }
}
