/*
 * Builds a ThreadModel for one thread as seen in one folder, through a chain of asynchronous
 * steps. loadThreadRepresentations checks access, creates a Builder holding the login, the thread
 * id and the folder id, and asks the data manager for the thread's representations. The inner
 * callback applies them to that Builder. If one of them matches the folder, it queries the order
 * items by the thread's generated id. The items are observed on the main thread and stored on the
 * same Builder, and onLoaded receives the built model. The Builder is the mutable state shared by
 * every step.
 */
package ru.pelraro.logic.repository.local

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.order.ThreadOrderItemsCommand
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.SimpleCallback
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.access.LoadAccessChecker
import ru.pelraro.logic.repository.strategy.cache.MessagesInThreadCacheLoadStrategy
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "LoadRepresentationRepository")
class LoadRepresentationRepository(
    private val context: Context,
    private val dataManager: CommonDataManager,
    private val accessChecker: LoadAccessChecker<String>
) {
    companion object {
        private val LOG = Log.getLog(LoadRepresentationRepository::class.java)
    }

    /**
     * Used only by loadThreadGeneratedId.
     */
    private val cacheLoadStrategy = MessagesInThreadCacheLoadStrategy(dataManager)

    /**
     * Carries the Builder and the final consumer from the representations request into the
     * order-items step.
     */
    private inner class LoadThreadRepresentationsCallback(
        private val builder: Builder,
        private val onLoaded: (ThreadModel) -> Unit
    ) : SimpleCallback<DataManager.LoadThreadRepresentationsListener>() {

        override fun getValue(): DataManager.LoadThreadRepresentationsListener {
            return object : DataManager.LoadThreadRepresentationsListener {
                override fun onRepresentationsLoaded(representations: List<MailThreadRepresentation>) {
                    // A null return means no representation exists in the requested folder. The
                    // chain then stops, and onLoaded is not called.
                    val builder = this@LoadThreadRepresentationsCallback.builder.applyRepresentations(representations)
                    if (builder != null) {
                        loadOrderItems(builder, builder.generatedId, onLoaded)
                    }
                }

                /**
                 * Only a log entry is written here; onLoaded is not called.
                 */
                override fun onError() {
                    LOG.e("Load thread representations was failed")
                }
            }
        }
    }

    /**
     * Fields keep their defaults, such as "[]" and "{}", until applyRepresentations succeeds.
     */
    class Builder(private val account: String, private var threadId: String) {
        private var subject: String = ""
        /**
         * The value comes from the matched representation's thread and is used as the key for the
         * order-items query.
         */
        var generatedId: Int = 0
            private set
        private var folderId: Long = 0
        private var isFlagged: Boolean = false
        private var isUnread: Boolean = false
        private var deliveryDate: Long = 0
        private var orderUrl: String? = null
        private var orderShopUrl: String? = null
        var orderItems: List<OrderItemImpl> = emptyList()
        private var paymentsMeta: String? = null
        private var eventICSMeta: String? = null
        private var eventMLMeta: String? = null
        private var hasSmartReply: Boolean = false
        private var transactionCategory: MailItemTransactionCategory? = null
        private var statementStatusesMeta: String = "[]"
        private var lastMessageId: String? = null
        private var goToActionMeta: String = "{}"

        fun getAccount(): String = account

        fun build(): ThreadModel {
            return ThreadModel(
                account,
                threadId,
                subject,
                folderId,
                isFlagged,
                isUnread,
                deliveryDate,
                orderUrl,
                orderShopUrl,
                orderItems,
                paymentsMeta,
                eventICSMeta,
                eventMLMeta,
                statementStatusesMeta,
                lastMessageId,
                hasSmartReply,
                transactionCategory,
                goToActionMeta
            )
        }

        /**
         * Only representations of this thread count. The flag is true if any of them, in any
         * folder, is flagged. For example, an unflagged inbox copy plus a flagged copy elsewhere
         * yields isFlagged = true. Every other field comes from the first representation in the
         * Builder's folder.
         */
        fun applyRepresentations(representations: List<MailThreadRepresentation>): Builder? {
            val filteredRepresentations = representations.filter { it.mailThread.id == threadId }
            val isFlagged = filteredRepresentations.any { it.isFlagged }
            // folderId starts at 0, so setFolderId must be called before this for the match to
            // target the intended folder.
            val targetRepresentation = filteredRepresentations.firstOrNull { it.folderId == folderId }

            if (targetRepresentation == null) return null

            this.orderUrl = targetRepresentation.mailThread.orderUrl
            this.orderShopUrl = targetRepresentation.mailThread.orderShopUrl
            this.deliveryDate = targetRepresentation.mailThread.deliveryDate
            this.generatedId = targetRepresentation.mailThread.generatedId.toInt()
            this.subject = targetRepresentation.subject
            this.isUnread = targetRepresentation.isUnread
            this.isFlagged = isFlagged
            this.paymentsMeta = targetRepresentation.mailPaymentsMeta
            this.eventICSMeta = targetRepresentation.eventICSMeta
            this.eventMLMeta = targetRepresentation.eventMLMeta
            this.statementStatusesMeta = targetRepresentation.mailThread.statementStatusesMeta

            // Last message ids of the thread's representations outside the trash and the folders 950 and 500001
            val filteredRepresentationLastMessageIds = targetRepresentation.mailThread.mailThreadRepresentations.filter { representation ->
                val trashFolderId = MailBoxFolder.trashFolderId()
                representation.folderId !in setOf(trashFolderId, 950L, 500001L)
            }.map { it.lastMessageId }

            // This takes the greatest id by natural ordering. If every representation falls in an
            // excluded folder, the list is empty, and the matched representation's own
            // lastMessageId is used instead.
            this.lastMessageId = filteredRepresentationLastMessageIds.maxOrNull()
                ?: targetRepresentation.lastMessageId

            this.hasSmartReply = targetRepresentation.mailThread.hasSmartReply()
            this.transactionCategory = targetRepresentation.transactionCategory
            this.goToActionMeta = targetRepresentation.goToActionMeta

            return this
        }

        fun setFolderId(folderId: Long): Builder {
            this.folderId = folderId
            return this
        }
    }

    /**
     * Access is checked before the cache strategy is consulted, so a refused profile throws
     * without touching the cache.
     */
    @Throws(AccessibilityException::class)
    fun loadThreadGeneratedId(accessHolder: AccessCallBackHolder, threadId: String): Int {
        accessChecker.checkAccess(accessHolder, dataManager.currentContext.profile)
        return cacheLoadStrategy.getItemsCount(accessHolder, threadId)
    }

    @Throws(AccessibilityException::class)
    fun loadThreadRepresentations(
        accessHolder: AccessCallBackHolder,
        folderId: Long,
        threadId: String,
        onLoaded: (ThreadModel) -> Unit
    ) {
        val currentProfile = dataManager.currentContext.profile
        // The check throws synchronously, before the Builder or any request exists, so no callback
        // fires on failure.
        accessChecker.checkAccess(accessHolder, currentProfile)
        val login = currentProfile.login
        // setFolderId must run here, before any representations arrive, because the match in
        // applyRepresentations depends on it.
        val threadModelBuilder = Builder(login, threadId).setFolderId(folderId)
        dataManager.loadThreadRepresentations(login, threadId, LoadThreadRepresentationsCallback(threadModelBuilder, onLoaded))
    }

    private fun loadOrderItems(
        threadModel: Builder,
        threadGeneratedId: Int,
        onLoaded: (ThreadModel) -> Unit
    ) {
        val applicationContext = dataManager.applicationContext
        val params = ThreadOrderItemsCommand.Params(threadModel.getAccount(), threadGeneratedId)
        val command = ThreadOrderItemsCommand(applicationContext, params)
        // The command runs on the RequestArbiter looked up from the application context.
        val asyncResult = command.execute(Locator.from(applicationContext).locate(RequestArbiter::class.java))
        val uiScheduler = Schedulers.mainThread()
        // The callback runs on the main-thread scheduler. It replaces the Builder's order items
        // with the response items, then builds the model and passes it to onLoaded.
        asyncResult.observe(uiScheduler, SuccessObserverWrapper { response: AsyncDbHandler.CommonResponse<OrderItemImpl, Int>? ->
            with(threadModel) {
                orderItems = response?.items!!
                onLoaded(build())
            }
        })
    }
}
