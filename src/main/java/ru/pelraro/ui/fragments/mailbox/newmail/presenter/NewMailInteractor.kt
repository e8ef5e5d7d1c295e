/*
 * Declares the operations of the new-mail screen's interactor and the channels that carry their
 * outcomes. Every operation returns Unit, so callers learn results by observing the channels,
 * except performChecks, which also takes success and denial callbacks. sendMessage leaves the
 * choice of data manager call to the given SendingMessageStrategy.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import ru.pelraro.data.entities.Alias
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.RequestCode

interface NewMailInteractor {
    fun requestTakingPhoto()

    fun onPhotoHasBeenTaken()

    fun calculateImageAttachSizes(
        initialDefaultAttachmentsSize: Int,
        addedAttachments: List<MailAttacheEntry>,
        requestCode: RequestCode
    )

    fun performChecks(
        actionBuilder: ActionBuilder<*>,
        onSuccess: () -> Unit,
        onPermissionDenied: () -> Unit
    )

    fun checkAuthAccess()

    fun sendMessage(
        params: SendMessagePersistParamsImpl,
        sendingMessageStrategy: SendingMessageStrategy
    )

    val aliasesChannel: DataChannel<List<Alias>>
    val photoCreationAllowedChannel: DataChannel<Unit>
    val storagePermissionChannel: DataChannel<Unit>
    val scaleDialogChannel: DataChannel<ScaleDialogData>
    /**
     * Success holds the params handed back by the send listener; failure holds an exception.
     */
    val sendMessageResultChannel: DataChannel<Result<SendMessagePersistParamsImpl>>
    val sendMessageChannel: DataChannel<Unit>
    val sendDraftChannel: DataChannel<Unit>
    val attachSizesCalculatedChannel: DataChannel<Unit>
    val cancelableChannel: DataChannel<Cancelable>
}
