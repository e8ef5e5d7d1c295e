/*
 * Stands in as the refresh callback once a controller is destroyed: each callback only logs a
 * warning and does nothing else, so late refresh results are recorded and dropped.
 */
package ru.pelraro.logic.folders

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PostMortemCallbackStub")
class PostMortemCallbackStub : BaseMessagesController.OnRefreshControllerCallback {
    override fun updateHeaders(headers: List<MailListItem<*>>) {
        log.w("onUpdateHeadersComplete called after controller destroy")
    }

    override fun updateCounter(counter: Long) {
        log.w("onUpdateCounter called after controller destroy")
    }

    override fun onRefreshFinished() {
        log.w("onRefreshFinished called after controller destroy")
    }

    companion object {
        private val log = Log.getLog(PostMortemCallbackStub::class.java)
    }
}
