/*
 * Opens attachments from a fragment. loadAttach dispatches a LoadMessageContentEvent through the
 * fragment's accessor component, and the event asks the DataManager for the message content. The
 * event's handler then hands the received content back to the fragment to open the attachment,
 * either by id or by AttachInformation. On a load error the fragment is only told that loading
 * finished. Navigation goes through an AttachNavigatorImpl built from the host activity.
 */
package ru.pelraro.ui.webview

import android.app.Activity
import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FragmentAccessEvent
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "FragmentOpenAttachDelegate")
internal class FragmentOpenAttachDelegate<T>(
    private val fragment: T,
    activity: Activity
) : BaseOpenAttachDelegate(AttachNavigatorImpl(activity))
        where T : AbstractAccessFragment, T : AttachInfoLoadingListener {

    /**
     * Only attachId is set here, so the handler opens by id and attachInfo stays null.
     */
    override fun loadAttach(messageId: String, attachId: String, pos: Int) =
        fragment.getAccessorComponent().dispatchEvent(
            LoadMessageContentEvent(fragment = fragment, messageId = messageId, attachId = attachId, pos = pos)
        )

    class LoadMessageContentEvent<T>(
        fragment: T,
        private val messageId: String,
        private val pos: Int,
        private val attachId: String? = null,
        private val attachInfo: AttachInformation? = null
    ) : FragmentAccessEvent<T, DataManager.GetMailMessageContentListener>(fragment)
            where T : AbstractAccessFragment, T : AttachInfoLoadingListener {

        override fun access(holder: AccessCallBackHolder) {
            // The content is loaded with ContentType.EMPTY and a STANDARD initiator, and the event
            // itself is passed along as the listener source.
            ownerOrThrow.dataManager.loadMessageContent(holder, messageId, this, RequestInitiator.STANDARD, SelectMailContent.ContentType.EMPTY)
        }

        override fun getCallHandler(owner: T): DataManager.GetMailMessageContentListener = object : DataManager.GetMailMessageContentListener {

            override fun onContentReceived(content: MailMessageContent) {
                // attachId takes precedence, and attachInfo is used only when attachId is null. If
                // both are null, nothing is opened and onLoadingFinished is not called.
                attachId?.let { owner.openAttachById(content = content, targetAttachId = it, pos = pos) }
                    ?: attachInfo?.let { owner.openAttach(content, it, pos) }
            }

            override fun onError() {
                owner.onLoadingFinished()
            }

        }
    }
}
