/*
 * Declares the contract between a mail composing screen and its presenter. The presenter side
 * takes user actions such as taking a photo, adding attachments, sending a mail in one of three
 * ways and releasing. The View side answers queries about permissions and field validation, and it
 * receives progress, error and result callbacks. During a send the View is asked for validation
 * results, then for a params object to fill, and later it gets those params back once they are
 * persisted.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import androidx.annotation.StringRes
import java.util.Date
import ru.pelraro.data.entities.Alias
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.ui.RequestCode

interface NewMailPresenter {

    fun takePhoto()

    fun cancelAttachments()

    /**
     * The count, the added entries and the request code go to the attachment size calculation,
     * whose outcome can come back as a scale dialog.
     */
    fun addAttachments(initialDefaultAttachmentsCount: Int, addedAttachments: List<MailAttacheEntry>, requestCode: RequestCode)

    fun sendNewMail()

    fun sendScheduledMail()

    fun sendDraft()

    fun release()

    interface View {

        fun notifyAttachmentsChanged()

        fun focusValidationErrors()

        fun hasPermission(permission: Permission): Boolean

        fun shouldShowPermissionRationale(permission: Permission): Boolean

        fun collectNewMailValidationResults(): List<UserDataValidator.Result>

        fun onDraftSaved()

        fun showPermissionDenied(permission: Permission)

        fun hideAttachmentsProgress()

        fun setAliases(aliases: List<Alias>)

        fun showSendingError()

        fun showValidationError(result: UserDataValidator.Result)

        fun setSendInProgress(inProgress: Boolean)

        fun finishComposing()

        fun collectDraftValidationResults(): List<UserDataValidator.Result>

        // Called on a freshly created params object before the presenter sets its send reason, so
        // the reason the View writes here does not survive.
        fun onSendMessagePrepared(params: SendMessagePersistParamsImpl)

        fun showErrorMessage(@StringRes errorMessage: Int)

        fun showScaleDialog(data: ScaleDialogData)

        fun attachCancelable(cancelable: Cancelable)

        // May return null; the presenter then uses 0 as the send time in scheduled send analytics.
        fun getSendDate(): Date?

        fun validateSendData(): UserDataValidator.Result

        fun onSendMessageStarted(params: SendMessageParams)

        fun createActionBuilder(): ActionBuilder<*>

        fun onSendMessagePersisted(params: SendMessagePersistParamsImpl)

        fun needsPermissionCheck(): Boolean
    }
}
