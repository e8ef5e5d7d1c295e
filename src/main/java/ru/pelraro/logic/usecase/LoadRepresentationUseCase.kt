/*
 * Loads one thread's representation and its generated item count for a given folder and thread,
 * and posts each change to a subscribed listener as a ThreadState. subscribe stores the callback,
 * runs a first load and then registers for content changes. After that, every reported change
 * reruns the same load. release unregisters and drops the callback, and from then on loads stop at
 * the callback check.
 */
package ru.pelraro.logic.usecase

import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.dao.ObservableContent
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoadRepresentationUseCase")
internal class LoadRepresentationUseCase(private val dataManager: DataManager,
                                         private val observableContent: ObservableContent,
                                         accessor: UseCaseAccessor,
                                         private val folderId: Long,
                                         private val threadId: String) : AccessUseCase(accessor), ContentObserver, UseCase<LoadRepresentationUseCase.Listener> {

    /**
     * Set by subscribe and cleared by release. While it is null, loads are skipped and nothing is
     * posted.
     */
    private var callback: DataManager.Callback<Listener>? = null
    /**
     * Starts with no model and no count, so the first non-null count read in loadThreadModel
     * differs from it and gets posted.
     */
    private var threadState = ThreadState(null, null)

    /**
     * The first load runs before this observer is registered for content changes.
     */
    override fun subscribe(callback: DataManager.Callback<Listener>) {
        this.callback = callback
        requestThreadModel()
        observableContent.observe(this)
    }

    override fun release() {
        observableContent.release(this)
        callback = null
    }

    /**
     * The folder content type, plus the thread, representation, meta-thread, order-item and label
     * types this observer declares.
     */
    override fun getContentTypes(): Array<String> {
        val contentType = MailBoxFolder.CONTENT_TYPE
        return arrayOf("vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_thread_representation",
                "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_thread_representation",
                contentType, "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.meta_threads",
                "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_thread",
                "vnd.android.cursor.item/vnd.com.fly.app.mail.content.order_item",
                "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.message_label",
                "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.thread_label")
    }

    override fun onContentChanged() {
        requestThreadModel()
    }

    private fun requestThreadModel() {
        runAccessibilityAction { loadThreadModel(it) }
    }

    @Throws(AccessibilityException::class)
    private fun loadThreadModel(holder: AccessCallBackHolder) {
        if (callback == null) {
            LOG.w("Cancel load thread model: no callback")
            return
        }
        val loadRepresentationRepository = dataManager.entityRepositoryFactory.createRepresentationRepository()
        // The lambda reads the count stored at the moment it runs, so a newly loaded model keeps
        // the current count instead of resetting it.
        loadRepresentationRepository.loadThreadRepresentations(holder, folderId, threadId) { updateThreadState(it, threadState.threadItemsCount) }
        val threadItemsCount = loadRepresentationRepository.loadThreadGeneratedId(holder, threadId)
        // The count is posted only when it changes. For example, a stored 3 and a read 3 post
        // nothing, while a read 4 posts the current model with 4.
        if (threadItemsCount != threadState.threadItemsCount) {
            updateThreadState(threadState.threadModel, threadItemsCount)
        }
    }

    private fun updateThreadState(threadModel: ThreadModel?, generatedCount: Int?) {
        // The state is replaced even when no callback is set, so later count comparisons use the
        // newest values.
        threadState = ThreadState(threadModel, generatedCount)
        if (callback != null) {
            callback!!.handle { listener -> listener.onThreadStateChanged(threadState) }
        }
    }

    interface Listener {
        fun onThreadStateChanged(threadState: ThreadState)
    }

    companion object {
        private val LOG = Log.getLog(LoadRepresentationUseCase::class.java)
    }
}
