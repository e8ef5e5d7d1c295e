/*
 * Keeps a mail view's header info current and publishes each new value on a shared event flow.
 * bindHeaderInfo must be called first: it stores the header info that every later load reads, and
 * loads do nothing until it is set. Messages are looked up by account name and message id under
 * the access invoker, and a found message is rebuilt into header info and published. As a content
 * observer, it reloads the message when message or label content changes. When a bound header is
 * not comparable with a message and the lookup finds nothing, it asks the thread repository to
 * load more of the thread.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.StubCallback
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.header.HeaderInfoBuilder
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.util.log.Log

internal class LoadingHeaderInfoController(private val accessor: InteractorAccessInvoker,
    private val dataManager: DataManager,
    private val loadHeaderInfo: MutableEventFlow<MailViewInteractor.HeaderInfoUpdated>) : ContentObserver {

    private var headerInfo: HeaderInfo? = null

    fun bindHeaderInfo(headerInfo: HeaderInfo) {
        this.headerInfo = headerInfo
        // Starts a lookup that publishes only if the message is found.
        loadItemsSafely(createMessageObserver())
        // A header that is comparable with a message is published as it is. Otherwise a second
        // lookup falls back to loading thread messages when the message is missing.
        if (headerInfo.isComparableWithMailMessage()) {
            publishHeaderInfo(headerInfo)
        } else {
            loadItemsSafely(createMessageOrLoadMoreObserver())
        }
    }

    /**
     * Message and label content types. A change to either one leads onContentChanged to look up
     * the message again.
     */
    override fun getContentTypes(): Array<String> {
        return arrayOf("vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message",
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.message_label")
    }

    override fun onContentChanged() {
        loadItemsSafely(createMessageObserver())
    }

    @Throws(AccessibilityException::class)
    private fun fetchMessage(
        headerInfo: HeaderInfo,
        observer: ObservableFuture.Observer<MailMessage>
    ) {
        observer.onDone(dataManager.findMailMessage(headerInfo.accountName, headerInfo.mailMessageId))
    }

    private fun loadItemsSafely(observer: ObservableFuture.Observer<MailMessage>) {
        headerInfo?.let { checkedHeaderInfo ->
            accessor.requestAccess {
                fetchMessage(checkedHeaderInfo, observer)
            }
        }
    }

    @Throws(AccessibilityException::class)
    private fun loadThreadMessages(callBackHolder: AccessCallBackHolder) {
        headerInfo?.let {
            // Asks the thread repository to load more of the bound thread as a manual request. The
            // stub callback means the outcome is not handled here.
            dataManager.entityRepositoryFactory.createThreadRepository().loadMore(
                    callBackHolder,
                    it.threadId,
                    RequestInitiator.MANUAL,
                    0,
                    60,
                    StubCallback()
            )
        }
    }

    private fun createMessageObserver(): ObservableFuture.Observer<MailMessage> = object : SuccessObserver<MailMessage>() {

        override fun onDone(result: MailMessage?) {
            if (result != null) {
                updateFromMessage(result)
            }
        }
    }

    /**
     * Unlike createMessageObserver, this observer treats a missing message as a reason to load
     * more of the thread instead of ignoring it.
     */
    private fun createMessageOrLoadMoreObserver(): ObservableFuture.Observer<MailMessage> = object : SuccessObserver<MailMessage>() {

        override fun onDone(result: MailMessage?) {
            if (result == null) {
                loadMoreSafely()
            } else {
                updateFromMessage(result)
            }
        }
    }

    private fun loadMoreSafely() {
        accessor.requestAccess {
            loadThreadMessages(it)
        }
    }

    /**
     * Header info rebuilt from the stored message replaces whatever was published before. The
     * stored headerInfo field keeps the bound value.
     */
    private fun updateFromMessage(message: MailMessage) {
        val info = HeaderInfoBuilder.fromMessage(message)
        publishHeaderInfo(info)
    }

    private fun publishHeaderInfo(headerInfo: HeaderInfo) {
        loadHeaderInfo.value = MailViewInteractor.HeaderInfoUpdated(headerInfo)
    }

    companion object {

        private val log = Log.getLog(LoadingHeaderInfoController::class.java)
    }
}
