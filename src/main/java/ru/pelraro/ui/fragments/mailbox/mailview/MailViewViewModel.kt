/*
 * Connects the mail message screen to MailViewInteractor. Screen requests pass straight through to
 * that interactor, and message mark operations go to MarkOperationsInteractor. In bind, the
 * ViewModel subscribes the View to each interactor result stream, handling some inline and handing
 * others to named closure objects. The InteractorAccessInvoker arriving through onDataSet goes to
 * the interactor and is also the data used for mark operations. The order is bind to register the
 * handlers and then reset the interactor, and onCleared to release it.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.net.Uri
import androidx.annotation.StringRes
import com.fly.app.mail.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import ru.pelraro.data.entities.AttachLink
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.impl.MailboxAccessChecker
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.ui.fragments.mailbox.MailPalette
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.AttachLoadingResultType
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.WebViewImageLoadingResultType
import ru.pelraro.ui.fragments.view.AddressViewModel
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.log.Log

/**
 * Hilt injects both interactors. The type arguments fix the view contract to View and the
 * externally set data to InteractorAccessInvoker, which markMessageOperation reads back through
 * the inherited data property.
 */
@HiltViewModel
class MailViewViewModel @Inject constructor(private val interactor: MailViewInteractor, private val markOperationsInteractor: MarkOperationsInteractor) : ViewModelWithData<MailViewViewModel.View, InteractorAccessInvoker>() {


    /**
     * The display contract that the handlers registered in bind drive. The ViewModel holds no
     * screen state of its own, so everything the screen shows arrives through these calls.
     */
    interface View {
        fun showToast(@StringRes messageResId: Int)
        fun showInfoMessage(@StringRes messageResId: Int)
        /**
         * Receives the body after scripts have been appended, as delivered by the
         * appendScriptResults stream.
         */
        fun showMessageBody(bodyWithScripts: String)
        fun showAttachLinks(attachLinks: Collection<AttachLink>?)
        fun showLoadError(isRetryPossible: Boolean)
        fun hideAttachments()
        fun clearContent()
        fun showContactStatus(contactIsNew: Boolean)
        fun showContent()
        /**
         * Carries the Cancelable and the attachment count, so the progress UI can stop the
         * operation and show how many attachments are involved.
         */
        fun showCancelableProgress(@StringRes titleResId: Int, cancelable: Cancelable, attachesSize: Int)
        fun showAttachProgress(attachName: String, progressValue: Int)
        fun showAttachDialog(items: List<AttachDialogItem>, attachInformation: AttachInformation)
        fun showMessageContent(mailMessageContent: MailMessageContent?)
        /**
         * Called for every letter view type in an addresses update, before that type's addresses
         * are shown or cleared.
         */
        fun setAddressesVisible(letterViewType: MailViewFragment.LetterViewType, notEmpty: Boolean)
        fun showAddresses(letterViewType: MailViewFragment.LetterViewType, addressesModels: List<AddressViewModel>)
        fun showNoAddresses(letterViewType: MailViewFragment.LetterViewType)
        fun showFromAddresses(addressesModels: List<AddressViewModel>)
        fun setAddressesDetailChecked(isChecked: Boolean)
        fun hideProgress()
        fun onAddressMuteChanged()
        fun openFile(file: File, mimeType: String?)
        fun openUri(fileUri: Uri, mimeType: String?)
        fun shareFiles(files: List<File>)
        fun shareFile(file: File, mimeType: String?)
        fun shareUri(fileUri: Uri, mimeType: String?)
        fun hideLoading()
        fun showMailContent(messageContent: MailMessageContent)
        fun printMessage(content: MailMessageContent)
        fun showHeaderInfo(headerInfo: HeaderInfo)
        fun showFormattedMessage(@StringRes messageResId: Int, vararg formatArgs: String)
        fun showMessage(@StringRes messageResId: Int, vararg formatArgs: String)
        fun openFileByName(fullFileName: String, mimeType: String)
        fun showAmpContent(ampBody: String, assets: String)
        fun showAttachMoney(money: Collection<AttachMoney>)
        fun finishLoading()
        fun showFileUri(fileUri: Uri)
    }

    /**
     * Each private helper below registers one interactor stream. Helpers that use observe take a
     * lambda whose receiver is View, so the View methods are called on it directly. Helpers that
     * use subscribe pass a named closure object instead.
     */
    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        subscribeOnAttachMoneyEvents(consumer)
        subscribeOnSavingAttachEvents(consumer)
        subscribeOnFolderAccessCheckEvents(consumer)
        subscribeOnPrintEvent(consumer)
        subscribeOnPrepareAmpContentEvent(consumer)
        subscribeOnAppendScriptsEvent(consumer)
        subscribeOnAddressesState(consumer)
        subscribeOnAddressesDetailToggleState(consumer)
        subscribeOnLoadAttachLinks(consumer)
        subscribeOnLoadWebViewImage(consumer)
        subscribeOnChangeAddressMuteState(consumer)
        subscribeOnCheckEmailInSystemContacts(consumer)
        subscribeOnPrepareItemsForAttachDialog(consumer)
        subscribeOnLoadMessage(consumer)
        subscribeOnOpenFileBrowser(consumer)
        subscribeSaveAsPdf(consumer)
        subscribeOnLoadHeaderInfo(consumer)
        // Runs after every subscription above is registered, so any result the interactor emits
        // once its header observer is registered already has a subscriber to reach the view.
        interactor.reset()
    }

    /**
     * The lambda runs with View as receiver, so showAttachMoney here is the View method. It
     * receives the money collection carried by the update.
     */
    private fun subscribeOnAttachMoneyEvents(consumer: ViewModel.FlowConsumer<View>) = consumer.observe(interactor.attachMoneyUpdates()) { showAttachMoney(it.attachMoney) }
    private fun subscribeOnSavingAttachEvents(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.savingAttachEvents(), MailViewViewModelSubscribeOnSavingAttachEventsClosure)
    private fun subscribeOnFolderAccessCheckEvents(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.folderAccessCheckResults(), MailViewViewModelSubscribeOnFolderAccessCheckEventsClosure)
    private fun subscribeOnPrintEvent(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.printMessageEvents(), MailViewViewModelSubscribeOnPrintEventClosure)
    private fun subscribeOnPrepareAmpContentEvent(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.prepareAmpContentResults(), MailViewViewModelSubscribeOnPrepareAMPContentEventClosure)
    private fun subscribeOnAppendScriptsEvent(consumer: ViewModel.FlowConsumer<View>) = consumer.observe(interactor.appendScriptResults()) { showMessageBody(it.bodyWithScripts) }
    /**
     * Walks every entry of addressesMap. Visibility is always set first, from whether the list is
     * empty. For a map {FROM: [a], TO: []}, the calls are setAddressesVisible(FROM, true),
     * showFromAddresses([a]), showAddresses(FROM, [a]), setAddressesVisible(TO, false) and
     * showNoAddresses(TO).
     */
    private fun subscribeOnAddressesState(consumer: ViewModel.FlowConsumer<View>) = consumer.observe(interactor.addressesStates()) {
        it.addressesMap.forEach { (letterViewType, addresses) ->
            setAddressesVisible(letterViewType, addresses.isNotEmpty())
            if (addresses.isNotEmpty()) {
                // Only the FROM type also fills the dedicated sender area, in addition to the
                // ordinary address list.
                if (letterViewType == MailViewFragment.LetterViewType.FROM) {
                    showFromAddresses(addresses)
                }
                showAddresses(letterViewType, addresses)
            } else {
                showNoAddresses(letterViewType)
            }
        }
    }

    /**
     * Mirrors the interactor's toggle state into the detail switch, so the switch follows the
     * emitted state rather than only the user's tap.
     */
    private fun subscribeOnAddressesDetailToggleState(consumer: ViewModel.FlowConsumer<View>) = consumer.observe(interactor.addressesToggleStates()) { setAddressesDetailChecked(it.isChecked) }
    private fun subscribeOnLoadAttachLinks(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.loadAttachLinksResults(), MailViewViewModelSubscribeOnLoadAttachLinksClosure)

    private fun subscribeOnLoadWebViewImage(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.loadWebViewImageEvents(), MailViewViewModelSubscribeOnLoadWebViewImageClosure)

    /**
     * Chooses the muted or unmuted message from needMute. Either way, onAddressMuteChanged runs
     * afterwards so the screen can refresh.
     */
    private fun subscribeOnChangeAddressMuteState(consumer: ViewModel.FlowConsumer<View>) = consumer.observe(interactor.addressMuteStateCompletions()) {
        if (it.needMute) {
            showInfoMessage(R.string.user_muted)
        } else {
            showInfoMessage(R.string.user_unmuted)
        }

        onAddressMuteChanged()
    }

    private fun subscribeOnCheckEmailInSystemContacts(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.checkEmailInSystemContactsResults(), MailViewViewModelSubscribeOnCheckEmailInSystemContactsClosure)
    private fun subscribeOnPrepareItemsForAttachDialog(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.loadAttachDialogItemsResults(), MailViewViewModelSubscribeOnPrepareItemsForAttachDialogClosure)
    private fun subscribeOnLoadMessage(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.loadMessageEvents(), MailViewViewModelSubscribeOnLoadMessageClosure)
    private fun subscribeOnOpenFileBrowser(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.openFileBrowserEvents(), MailViewViewModelSubscribeOnOpenFileBrowserClosure)
    private fun subscribeSaveAsPdf(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.saveAsPdfEvents(), MailViewViewModelSubscribeSaveAsPdfClosure)
    private fun subscribeOnLoadHeaderInfo(consumer: ViewModel.FlowConsumer<View>) = consumer.subscribe(interactor.headerInfoUpdates(), MailViewViewModelSubscribeOnLoadHeaderInfoClosure)
    /**
     * Starts loading a message by its id within the given folder.
     */
    fun loadMessageById(messageId: String, folderId: Long) = interactor.loadMessage(messageId, folderId)
    /**
     * Passes isChecked to the interactor's address toggle, not to any mute operation.
     */
    fun setMuteChecked(isChecked: Boolean) = interactor.toggleAddresses(isChecked)
    fun loadMessageContent(messageContentId: Int) = interactor.loadMessageContent(messageContentId)
    fun applyPalette(mailPalette: MailPalette, html: String) = interactor.renderHtml(mailPalette, html)
    fun updateCheckMuteStatus(address: String, needMute: Boolean) = interactor.changeAddressMuteState(address, needMute)
    fun checkEmailInContacts(email: String) = interactor.checkEmailInContacts(email)
    /**
     * Runs the action built by actionBuilder against the given folder.
     */
    fun runFolderAction(folderId: Long, actionBuilder: ActionBuilder<*>) = interactor.executeAction(folderId, actionBuilder)
    fun showMessageContent(mailMessageContent: MailMessageContent) = interactor.onMessageContentLoaded(mailMessageContent)
    fun loadHeaderInfo(headerInfo: HeaderInfo) = interactor.updateHeaderInfo(headerInfo)
    /**
     * Hands over the header info together with the flag that says whether a password dialog should
     * be shown.
     */
    fun checkHeaderPassword(headerInfo: HeaderInfo, showPasswordDialog: Boolean) = interactor.requestHeaderInfo(headerInfo, showPasswordDialog)
    /**
     * Guards the interactor against a null or empty address string. In that case the call only
     * logs a warning and sends no update to the view for that letter type.
     */
    fun loadAddresses(letterViewType: MailViewFragment.LetterViewType, addresses: String?) {
        if (addresses != null && addresses.isNotEmpty()) {
            interactor.loadAddresses(letterViewType, addresses)
        } else {
            log.w("You are trying to load null or empty addresses for $letterViewType")
        }
    }

    /**
     * Releases the interactor when this ViewModel is cleared, so work started for this screen does
     * not outlive it.
     */
    override fun onCleared() {
        interactor.release()
    }

    /**
     * Goes through the separate mark operations interactor and passes it the
     * InteractorAccessInvoker that was set as this ViewModel's data.
     */
    fun markMessageOperation(editorFactory: EditorFactory, markOperation: MarkOperation) = markOperationsInteractor.performMarkOperation(data, editorFactory, markOperation)

    /**
     * Passes the access invoker on to the interactor whenever data is set on this ViewModel.
     */
    override fun onDataSet(data: InteractorAccessInvoker) {
        interactor.setAccessInvoker(data)
    }

    /**
     * These three image helpers make the same interactor call. They differ only in the result
     * type, NONE, SHARE or OPEN, which selects what follows once the image has loaded.
     */
    fun loadWebViewImage(accountName: String, url: String, destination: Uri, name: String, accessChecker: MailboxAccessChecker) = interactor.loadWebViewImage(accountName, url, destination, name, accessChecker, WebViewImageLoadingResultType.NONE)
    fun shareWebViewImage(accountName: String, url: String, destination: Uri, name: String, accessChecker: MailboxAccessChecker) = interactor.loadWebViewImage(accountName, url, destination, name, accessChecker, WebViewImageLoadingResultType.SHARE)
    fun openWebViewImage(accountName: String, url: String, destination: Uri, name: String, accessChecker: MailboxAccessChecker) = interactor.loadWebViewImage(accountName, url, destination, name, accessChecker, WebViewImageLoadingResultType.OPEN)
    /**
     * The five attachment helpers all call saveAttaches and differ in their named arguments. A
     * destination Uri is passed only when showing a message for several files or when saving. A
     * mimeType is passed only for sharing one file. Any argument left out falls back to the
     * interactor's default.
     */
    fun shareAllAttaches(attaches: Collection<AttachInformation>, msgId: String, from: String) = interactor.saveAttaches(attaches, msgId, from, attachLoadingResultType = AttachLoadingResultType.SHARE_ALL_FILES)
    fun showMessageForMultipleAttaches(attaches: Collection<AttachInformation>, msgId: String, from: String, destination: Uri) = interactor.saveAttaches(attaches, msgId, from, saveToUri = destination, attachLoadingResultType = AttachLoadingResultType.SHOW_MESSAGE_FOR_MULTIPLE_FILES)
    fun saveAttaches(attaches: Collection<AttachInformation>, msgId: String, from: String, destination: Uri) = interactor.saveAttaches(attaches, msgId, from, saveToUri = destination, attachLoadingResultType = AttachLoadingResultType.NONE)
    fun shareAttach(attaches: Collection<AttachInformation>, msgId: String, from: String, mimeType: String?) = interactor.saveAttaches(attaches, msgId, from, mimeType = mimeType, attachLoadingResultType = AttachLoadingResultType.SHARE_ONE_FILE)
    fun openAttach(attaches: Collection<AttachInformation>, msgId: String, from: String) = interactor.saveAttaches(attaches, msgId, from, attachLoadingResultType = AttachLoadingResultType.OPEN_ONE_FILE)
    /**
     * Opens the file through the interactor's permission-aware path, using the supplied mailbox
     * access checker.
     */
    fun openFile(fullname: String, mimeType: String, accessChecker: MailboxAccessChecker) = interactor.openFileWithPermission(fullname, mimeType, accessChecker)
    fun prepareAmpContent(ampBody: String) = interactor.processAmpBody(ampBody)
    /**
     * Forwards to the interactor's openAttach.
     */
    fun downloadAttach(attachInformation: AttachInformation) = interactor.openAttach(attachInformation)
    /**
     * Requests the interactor's PDF save of the message identified by messageId and folderId,
     * using the given directory repository and access checker.
     */
    fun saveAttachToDirectory(messageId: String, folderId: Long, directoryRepository: DirectoryRepository, accessChecker: MailboxAccessChecker) = interactor.saveAsPdf(messageId, folderId, directoryRepository, accessChecker)

    companion object {
        // A single logger shared by every instance. loadAddresses uses it to warn about empty
        // input.
        val log = Log.getLog(MailViewViewModel::class.java)
    }
}
