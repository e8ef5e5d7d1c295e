/*
 * Loads the colored tags attached to one message and publishes them to observers, and sends add or
 * remove actions for a message's tags. The object registers itself as a content observer when
 * constructed, and each content-change notification reloads the tags on the given dispatcher
 * inside the caller's scope. Every reload runs GetMessageTagsCommand through the request arbiter,
 * then pushes the label names to a shared flow and the full label objects to a state flow.
 * initialize has to run before any notification is handled, and clear unregisters the observer.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.coloredtags.GetMessageTagsCommand
import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.sync.ColoredTagsSyncParams
import ru.pelraro.logic.content.sync.SyncActionType
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ColoredTagsRepository")
internal class ColoredTagsInteractorImpl(
    private val context: Context,
    private val mailBoxContext: MailboxContext,
    private val requestArbiter: RequestArbiter,
    private val dataManager: DataManager,
    private val dispatcher: CoroutineDispatcher
) : ColoredTagsInteractor, ContentObserver {
    private lateinit var viewModelScope: CoroutineScope

    private lateinit var messageId: String

    init {
        // Registration happens during construction, so initialize must set the message id and
        // scope before the first notification is handled, since both are lateinit.
        dataManager.registerContentObserver(this)
    }

    /**
     * Starts empty, so collectors see an empty collection until the first load finishes.
     */
    private val coloredLabelsFlow: MutableStateFlow<Collection<ColoredLabels>> =
        MutableStateFlow(emptyList())
    /**
     * Has no replay or buffer, so names emitted while nobody collects are dropped, and a late
     * subscriber waits for the next reload.
     */
    private val labelNamesFlow: MutableSharedFlow<Collection<String>> = MutableSharedFlow()

    /**
     * A failed or non-success result, or missing data, becomes an empty list, so observers see no
     * tags rather than an error.
     */
    private suspend fun loadTags(): List<MessageLabel> {
        return GetMessageTagsCommand(context, messageId)
            .execute(requestArbiter)
            .await()
            .toResult()
            .let { (it as? Result.Success)?.getData() }?.items.orEmpty()
    }

    override fun initialize(messageId: String, viewModelScope: CoroutineScope) {
        this.messageId = messageId
        this.viewModelScope = viewModelScope
        // Starts the first load right away instead of waiting for a change notification.
        onContentChanged()
    }

    override fun clear() {
        dataManager.unregisterContentObserver(this)
        dataManager.clearAccountCache("com.android.contacts")
    }

    /**
     * All given tags go into one sync action. The result is true only when that action reports
     * success.
     */
    override suspend fun saveTags(msgId: String, tags: Collection<String>): Boolean {
        val params = ColoredTagsSyncParams(
            msgId = msgId,
            isRemoved = false,
            tags = tags,
        )

        return SyncActionType.COLORED_TAG.addActionsFactory.create(context, mailBoxContext, params)
            .execute(requestArbiter).await().toResult().isSuccess
    }

    override suspend fun removeTag(msgId: String, tag: String): Boolean {
        val params = ColoredTagsSyncParams(
            msgId = msgId,
            isRemoved = true,
            tags = listOf(tag),
        )

        // Uses the same factory as saveTags. The isRemoved flag in the parameters is what turns
        // this into a removal of the single tag.
        return SyncActionType.COLORED_TAG.addActionsFactory.create(context, mailBoxContext, params)
            .execute(requestArbiter).await().toResult().isSuccess
    }

    override fun getSelectedTagsFlow(): SharedFlow<Collection<String>> = labelNamesFlow.asSharedFlow()

    override fun getLabelsState(): StateFlow<Collection<ColoredLabels>> = coloredLabelsFlow.asStateFlow()

    override fun getContentTypes(): Array<String> = arrayOf("vnd.android.cursor.dir/vnd.com.fly.app.mail.content.message_label")

    override fun onContentChanged() {
        viewModelScope.launch(dispatcher) {
            with(loadTags()) {
                // Names are emitted before the label objects. Each loaded label must have a
                // non-null name, because of the non-null assertion.
                labelNamesFlow.emit(map { it.label!! })
                coloredLabelsFlow.emit(this)
            }
        }
    }
}
