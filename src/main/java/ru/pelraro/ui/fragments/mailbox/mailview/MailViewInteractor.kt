/*
 * Declares the contract between the mail view screen and the logic behind it: every request method
 * returns nothing, and its outcome comes back on one of the flows the accessor functions expose.
 * Addresses and their toggle are plain Flow state, while the other outcomes are typed events on a
 * MutableEventFlow, many of them sealed classes whose subclasses separate success, error and
 * permission outcomes. A caller collects the flows it needs, then calls the request methods;
 * loadMessage, for example, reports through loadMessageEvents.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.net.Uri

import java.io.File

import kotlinx.coroutines.flow.Flow

import ru.pelraro.data.cmd.server.AttachesDownloadCmd
import ru.pelraro.data.entities.AttachLink
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.MailboxAccessChecker
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.mailbox.MailPalette
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.view.AddressViewModel
import ru.pelraro.util.DirectoryRepository

interface MailViewInteractor {

    /**
     * Keyed by letter view type, so one state can hold address lists for several types at once,
     * while loadAddresses fills in one type per call.
     */
    data class AddressesState(
            val addressesMap: Map<MailViewFragment.LetterViewType, List<AddressViewModel>>
    )

    data class AddressesToggleState(
            val isChecked: Boolean
    )

    /**
     * Passed to saveAttaches to pick what follows the download. The names line up with
     * SavingAttachEvent subclasses: SHARE_ONE_FILE with FileForSharingPrepared, OPEN_ONE_FILE with
     * FileForOpeningPrepared and SHARE_ALL_FILES with AllFilesForSharingPrepared.
     */
    enum class AttachLoadingResultType {
        SHOW_MESSAGE_FOR_MULTIPLE_FILES,
        SHARE_ONE_FILE,
        SHARE_ALL_FILES,
        OPEN_ONE_FILE,
        NONE
    }

    /**
     * Passed to loadWebViewImage as resultType; SHARE and OPEN line up by name with
     * FileForSharingPrepared and FileForOpeningPrepared.
     */
    enum class WebViewImageLoadingResultType {
        SHARE,
        OPEN,
        NONE
    }

    data class HeaderInfoUpdated(val headerInfo: HeaderInfo)

    data class AttachMoneyUpdated(val attachMoney: Collection<AttachMoney>)

    /**
     * These five are plain classes, not data classes, so equality is by identity: two results with
     * the same content are not equal and have no generated toString.
     */
    class AppendScriptToMessageResult(val bodyWithScripts: String)
    class LoadAttachDialogItemsResult(val items: List<AttachDialogItem>, val attachInformation: AttachInformation)
    class CheckEmailInSystemContactsResult(val contactIsNew: Boolean)
    class FolderAccessCheckResult(val hasAccess: Boolean)
    class ChangeAddressMuteStateCompleted(val needMute: Boolean)

    /**
     * Only these two are typed as Flow. Every other accessor returns a MutableEventFlow.
     */
    fun addressesStates(): Flow<AddressesState>
    fun addressesToggleStates(): Flow<AddressesToggleState>
    fun headerInfoUpdates(): MutableEventFlow<HeaderInfoUpdated>
    fun attachMoneyUpdates(): MutableEventFlow<AttachMoneyUpdated>
    fun appendScriptResults(): MutableEventFlow<AppendScriptToMessageResult>
    fun loadAttachDialogItemsResults(): MutableEventFlow<LoadAttachDialogItemsResult>
    fun checkEmailInSystemContactsResults(): MutableEventFlow<CheckEmailInSystemContactsResult>
    fun folderAccessCheckResults(): MutableEventFlow<FolderAccessCheckResult>
    fun addressMuteStateCompletions(): MutableEventFlow<ChangeAddressMuteStateCompleted>

    fun onMessageContentLoaded(mailMessageContent: MailMessageContent)
    fun processAmpBody(ampBody: String)
    fun updateHeaderInfo(headerInfo: HeaderInfo)
    fun setAccessInvoker(accessor: InteractorAccessInvoker)
    fun loadAddresses(letterViewType: MailViewFragment.LetterViewType, addressesToLoad: String)
    fun toggleAddresses(isChecked: Boolean)
    fun renderHtml(mailPalette: MailPalette, html: String)
    fun requestHeaderInfo(headerInfo: HeaderInfo, showPasswordDialog: Boolean)
    fun changeAddressMuteState(address: String, needMute: Boolean)
    fun checkEmailInContacts(email: String)
    fun openAttach(attachInformation: AttachInformation)
    fun loadMessage(messageId: String, folderId: Long)
    /**
     * saveToUri and mimeType default to null, but attachLoadingResultType has no default and comes
     * after them. A caller that skips the defaults must therefore pass it by name, as in
     * saveAttaches(attaches, id, from, attachLoadingResultType = NONE).
     */
    fun saveAttaches(attaches: Collection<AttachInformation>, msgId: String, from: String, saveToUri: Uri? = null,
                     mimeType: String? = null, attachLoadingResultType: AttachLoadingResultType)
    /**
     * Each of these three calls takes a MailboxAccessChecker, and each one's event type has a
     * denied case: SaveAsPdfEvent.PermissionDenied, LoadWebViewImageEvent.PermissionDeniedError
     * and OpenFileBrowserEvent.PermissionDenied.
     */
    fun saveAsPdf(messageId: String, folderId: Long, directoryRepository: DirectoryRepository, accessChecker: MailboxAccessChecker)
    fun executeAction(folderId: Long, actionBuilder: ActionBuilder<*>)
    fun loadWebViewImage(accountName: String, url: String, destination: Uri, name: String, accessChecker: MailboxAccessChecker, resultType: WebViewImageLoadingResultType)
    fun openFileWithPermission(fullFilename: String, mimeType: String, accessChecker: MailboxAccessChecker)
    fun reset()
    fun release()
    fun loadMessageContent(messageContentId: Int)

    fun loadAttachLinksResults(): MutableEventFlow<LoadAttachLinksResult>
    fun savingAttachEvents(): MutableEventFlow<SavingAttachEvent>
    fun loadWebViewImageEvents(): MutableEventFlow<LoadWebViewImageEvent>
    fun saveAsPdfEvents(): MutableEventFlow<SaveAsPdfEvent>
    fun printMessageEvents(): MutableEventFlow<PrintMessageEvent>
    fun openFileBrowserEvents(): MutableEventFlow<OpenFileBrowserEvent>
    fun prepareAmpContentResults(): MutableEventFlow<PrepareAMPContentResult>
    fun loadMessageEvents(): MutableEventFlow<LoadMessageEvent>

    sealed class LoadAttachLinksResult {
        // attachLinks is nullable, so a Success may carry null rather than an empty collection,
        // and receivers must handle both.
        class Success(val attachLinks: Collection<AttachLink>?) : LoadAttachLinksResult()
        class Error : LoadAttachLinksResult()
    }

    sealed class SavingAttachEvent {
        /**
         * Carries the Cancelable for the running download, so the receiver can stop it, and
         * attachesSize for sizing progress. Later updates arrive as LoadingStateChanged.
         */
        data class LoadingStarted(val cancelable: Cancelable, val attachesSize: Int) : SavingAttachEvent()
        data class LoadingStateChanged(val progressHolder: AttachesDownloadCmd.ProgressHolder) : SavingAttachEvent()
        class Loaded : SavingAttachEvent()
        data class MessageInfoPrepared(val destination: Uri) : SavingAttachEvent()
        class Error : SavingAttachEvent()
        data class FileForSharingPrepared(val file: File, val mimeType: String?): SavingAttachEvent()
        data class FileForOpeningPrepared(val file: File, val mimeType: String?): SavingAttachEvent()
        data class AllFilesForSharingPrepared(val files: List<File>): SavingAttachEvent()
    }

    sealed class LoadWebViewImageEvent {
        /**
         * url is private in this and the following image events, so receivers can read only the
         * uri, not the source address.
         */
        class LoadingError(private val url: String) : LoadWebViewImageEvent()
        class LoadingStarted : LoadWebViewImageEvent()
        class FileLoaded(val uri: Uri, private val url: String) : LoadWebViewImageEvent()
        class FileForOpeningPrepared(val uri: Uri, private val url: String): LoadWebViewImageEvent()
        class FileForSharingPrepared(val uri: Uri, private val url: String): LoadWebViewImageEvent()
        class PermissionDeniedError: LoadWebViewImageEvent()
    }

    sealed class SaveAsPdfEvent {
        /**
         * permission is private, so a receiver learns only that access was refused, not which
         * permission.
         */
        class PermissionDenied(private val permission: Permission) : SaveAsPdfEvent()
        class DirectoryCreatingError(val directoryPath: String) : SaveAsPdfEvent()
        /**
         * mailMessageContent is nullable, so this event can arrive without content.
         */
        class MailContentLoaded(val mailMessageContent: MailMessageContent?) : SaveAsPdfEvent()
    }

    sealed class PrepareAMPContentResult {
        class Success(val assets: String, val ampBody: String) : PrepareAMPContentResult()
        class EmptyAssets : PrepareAMPContentResult()
        /**
         * The exception is private, so receivers see only the failure type.
         */
        class ClearingWebViewCookiesFail(private val exception: Exception) : PrepareAMPContentResult()
    }

    sealed class PrintMessageEvent {
        class MessageLoadingSuccess(val messageContent: MailMessageContent) : PrintMessageEvent()
        class MassageLoadingFail: PrintMessageEvent()
    }

    sealed class OpenFileBrowserEvent {
        class PermissionGranted(val fullFilename: String, val mimeType: String) : OpenFileBrowserEvent()
        class PermissionDenied(private val permission: Permission) : OpenFileBrowserEvent()
    }

    sealed class LoadMessageEvent {
        class LoadingStarted : LoadMessageEvent()
        class LoadingSuccess(val content: MailMessageContent) : LoadMessageEvent()
        /**
         * isRetryPossible tells the receiver whether offering another attempt makes sense.
         */
        class LoadingError(val isRetryPossible: Boolean) : LoadMessageEvent()
        /**
         * Kept apart from LoadingError, so a denied folder is not mistaken for a load failure.
         */
        class FolderAccessDenied : LoadMessageEvent()
    }
}
