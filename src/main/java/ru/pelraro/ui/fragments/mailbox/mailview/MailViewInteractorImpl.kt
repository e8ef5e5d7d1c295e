/*
 * Connects the mail view screen to DataManager and ContactDataManager, and turns each request into
 * an event on its own flow. Each public operation either calls a data manager directly or wraps
 * the work in the access invoker's requestAccess, then writes the outcome to that operation's
 * MutableEventFlow or MutableStateFlow. The UI reads these flows through the getter methods.
 * setAccessInvoker has to run before any method that uses accessor or the two controllers, because
 * all three are lateinit and set only there. Operations that write to storage go through
 * checkPermission, which hands granted, denied and cancelled closures to requestAccess; the
 * address lists per LetterViewType are kept in a state flow.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.Attach
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FolderAccess
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.MailboxAccessChecker
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.mailbox.MailPalette
import ru.pelraro.ui.fragments.mailbox.MailViewFragment.LetterViewType
import ru.pelraro.ui.fragments.view.AddressViewModel
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.log.Log

/**
 * Holds no mail data of its own: the only state is the result flows, the address state and the
 * access invoker with the two controllers built from it.
 */
class MailViewInteractorImpl(
    internal val dataManager: DataManager,
    private val contactDataManager: ContactDataManager
) : MailViewInteractor {

    /**
     * Each result kind has its own private flow. The getters below always return the same
     * instance, and this class writes its results through those getters, so any emission reaches
     * whoever reads the flow returned by the matching getter.
     */
    private val attachMoneyFlow: MutableEventFlow<MailViewInteractor.AttachMoneyUpdated> = MutableEventFlow()
    private val savingAttachFlow: MutableEventFlow<MailViewInteractor.SavingAttachEvent> = MutableEventFlow()
    private val folderAccessCheckFlow: MutableEventFlow<MailViewInteractor.FolderAccessCheckResult> = MutableEventFlow()
    private val printMessageFlow: MutableEventFlow<MailViewInteractor.PrintMessageEvent> = MutableEventFlow()
    private val prepareAmpContentFlow: MutableEventFlow<MailViewInteractor.PrepareAMPContentResult> = MutableEventFlow()
    private val appendScriptFlow: MutableEventFlow<MailViewInteractor.AppendScriptToMessageResult> = MutableEventFlow()
    private val loadAttachLinksFlow: MutableEventFlow<MailViewInteractor.LoadAttachLinksResult> = MutableEventFlow()
    private val loadWebViewImageFlow: MutableEventFlow<MailViewInteractor.LoadWebViewImageEvent> = MutableEventFlow()
    private val changeAddressMuteStateFlow: MutableEventFlow<MailViewInteractor.ChangeAddressMuteStateCompleted> = MutableEventFlow()
    private val checkEmailInContactsFlow: MutableEventFlow<MailViewInteractor.CheckEmailInSystemContactsResult> = MutableEventFlow()
    private val loadAttachDialogItemsFlow: MutableEventFlow<MailViewInteractor.LoadAttachDialogItemsResult> = MutableEventFlow()
    private val loadMessageFlow: MutableEventFlow<MailViewInteractor.LoadMessageEvent> = MutableEventFlow()
    private val openFileBrowserFlow: MutableEventFlow<MailViewInteractor.OpenFileBrowserEvent> = MutableEventFlow()
    private val saveAsPdfFlow: MutableEventFlow<MailViewInteractor.SaveAsPdfEvent> = MutableEventFlow()
    private val headerInfoUpdatedFlow: MutableEventFlow<MailViewInteractor.HeaderInfoUpdated> = MutableEventFlow()
    /**
     * The initial map already has a key for every LetterViewType, each holding an empty list, so a
     * reader finds a list for every view type before loadAddresses has produced anything.
     */
    private val addressesStateFlow: MutableStateFlow<MailViewInteractor.AddressesState> = MutableStateFlow(
        MailViewInteractor.AddressesState(LetterViewType.values().associateWith { emptyList<AddressViewModel>() })
    )
    /**
     * Starts unchecked (false) until toggleAddresses sets a new value.
     */
    private val addressesToggleStateFlow: MutableStateFlow<MailViewInteractor.AddressesToggleState> = MutableStateFlow(MailViewInteractor.AddressesToggleState(false))

    /**
     * These three are lateinit and assigned only in setAccessInvoker. Reading one before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var accessor: InteractorAccessInvoker
    private lateinit var attachSavingController: AttachSavingController
    private lateinit var loadingHeaderInfoController: LoadingHeaderInfoController

    override fun savingAttachEvents(): MutableEventFlow<MailViewInteractor.SavingAttachEvent> {
        return savingAttachFlow
    }

    override fun folderAccessCheckResults(): MutableEventFlow<MailViewInteractor.FolderAccessCheckResult> {
        return folderAccessCheckFlow
    }

    override fun printMessageEvents(): MutableEventFlow<MailViewInteractor.PrintMessageEvent> {
        return printMessageFlow
    }

    override fun prepareAmpContentResults(): MutableEventFlow<MailViewInteractor.PrepareAMPContentResult> {
        return prepareAmpContentFlow
    }

    override fun appendScriptResults(): MutableEventFlow<MailViewInteractor.AppendScriptToMessageResult> {
        return appendScriptFlow
    }

    override fun loadAttachLinksResults(): MutableEventFlow<MailViewInteractor.LoadAttachLinksResult> {
        return loadAttachLinksFlow
    }

    override fun loadWebViewImageEvents(): MutableEventFlow<MailViewInteractor.LoadWebViewImageEvent> {
        return loadWebViewImageFlow
    }

    override fun addressMuteStateCompletions(): MutableEventFlow<MailViewInteractor.ChangeAddressMuteStateCompleted> {
        return changeAddressMuteStateFlow
    }

    override fun checkEmailInSystemContactsResults(): MutableEventFlow<MailViewInteractor.CheckEmailInSystemContactsResult> {
        return checkEmailInContactsFlow
    }

    override fun loadAttachDialogItemsResults(): MutableEventFlow<MailViewInteractor.LoadAttachDialogItemsResult> {
        return loadAttachDialogItemsFlow
    }

    override fun openFileBrowserEvents(): MutableEventFlow<MailViewInteractor.OpenFileBrowserEvent> {
        return openFileBrowserFlow
    }

    override fun loadMessageEvents(): MutableEventFlow<MailViewInteractor.LoadMessageEvent> {
        return loadMessageFlow
    }

    override fun saveAsPdfEvents(): MutableEventFlow<MailViewInteractor.SaveAsPdfEvent> {
        return saveAsPdfFlow
    }

    override fun headerInfoUpdates(): MutableEventFlow<MailViewInteractor.HeaderInfoUpdated> {
        return headerInfoUpdatedFlow
    }

    override fun addressesStates(): MutableStateFlow<MailViewInteractor.AddressesState> {
        return addressesStateFlow
    }

    override fun addressesToggleStates(): MutableStateFlow<MailViewInteractor.AddressesToggleState> {
        return addressesToggleStateFlow
    }

    override fun attachMoneyUpdates(): MutableEventFlow<MailViewInteractor.AttachMoneyUpdated> {
        return attachMoneyFlow
    }

    /**
     * Registers the header controller built by the last setAccessInvoker call, so setAccessInvoker
     * must have run first.
     */
    override fun reset() {
        dataManager.registerContentObserver(loadingHeaderInfoController)
    }

    override fun release() {
        // Unregisters the controller the field holds at this moment. It removes the instance that
        // reset registered only if setAccessInvoker was not called again in between.
        dataManager.unregisterContentObserver(loadingHeaderInfoController)
    }

    override fun saveAttaches(
        attaches: Collection<AttachInformation>,
        msgId: String,
        from: String,
        destination: Uri?,
        mimeType: String?,
        resultHandlingType: MailViewInteractor.AttachLoadingResultType
    ) {
        // Passes everything through unchanged. The controller reports its progress on
        // savingAttachFlow, which setAccessInvoker handed to it.
        attachSavingController.saveAttaches(attaches, msgId, from, destination, mimeType, resultHandlingType)
    }

    override fun setAccessInvoker(accessor: InteractorAccessInvoker) {
        // Each call replaces the invoker and builds new controllers around it, so controllers
        // created earlier keep the previous invoker.
        this.accessor = accessor
        // The saving controller writes to the same flow that savingAttachEvents returns.
        attachSavingController = AttachSavingController(savingAttachEvents(), dataManager, accessor)
        // The header controller publishes on headerInfoUpdatedFlow, which headerInfoUpdates also
        // returns.
        loadingHeaderInfoController = LoadingHeaderInfoController(accessor, dataManager, headerInfoUpdates())
    }

    override fun updateHeaderInfo(headerInfo: HeaderInfo) {
        loadingHeaderInfoController.bindHeaderInfo(headerInfo)
    }

    override fun openAttach(attachInformation: AttachInformation) {
        // The four base actions always appear in this order. For example, with cloud available,
        // the feature enabled and an Attach argument, the list is SAVE, SAVE_TO, SHARE, OPEN_IN,
        // SAVE_TO_CLOUD (5 items); otherwise it has 4.
        val items = mutableListOf(
            AttachDialogItem.SAVE,
            AttachDialogItem.SAVE_TO,
            AttachDialogItem.SHARE,
            AttachDialogItem.OPEN_IN
        )
        // Saving to the cloud is offered only for server attachments when the feature is available
        if (BuildVariantHelper.isCloudAvailable() &&
            dataManager.isFeatureAvailable(MailFeature.openMailCloud, dataManager.applicationContext) &&
            attachInformation is Attach
        ) {
            items.add(AttachDialogItem.SAVE_TO_CLOUD)
        }
        // The event carries the chosen attachment along with the items, so the handler knows which
        // attachment the selected action applies to.
        loadAttachDialogItemsResults().value = MailViewInteractor.LoadAttachDialogItemsResult(items, attachInformation)
    }

    override fun checkEmailInContacts(email: String) {
        // Not wrapped in requestAccess. The result arrives only when the address book check calls
        // onCompleted.
        contactDataManager.checkEmailInAddressBook(
            email,
            object : ContactDataManager.CheckEmailInAddressBookListener {
                override fun onCompleted(isContactNew: Boolean) {
                    checkEmailInSystemContactsResults()
                        .value = MailViewInteractor.CheckEmailInSystemContactsResult(isContactNew)
                }
            })
    }

    override fun openFileWithPermission(
        fullFilename: String,
        mimeType: String,
        accessChecker: MailboxAccessChecker
    ) {
        // On success the file name and MIME type are forwarded unchanged. On denial the event
        // names WRITE_EXTERNAL_STORAGE, and no cancel callback is passed, so it defaults to null.
        checkPermission(
            accessChecker,
            Permission.WRITE_EXTERNAL_STORAGE,
            accessGrantedCallback = {
                openFileWithBrowser(fullFilename, mimeType)
            },
            accessDeniedCallback = {
                openFileBrowserEvents().value =
                    MailViewInteractor.OpenFileBrowserEvent.PermissionDenied(
                        Permission.WRITE_EXTERNAL_STORAGE
                    )
            })
    }

    override fun loadWebViewImage(
        accountName: String,
        url: String,
        destination: Uri,
        name: String,
        accessChecker: MailboxAccessChecker,
        resultType: MailViewInteractor.WebViewImageLoadingResultType
    ) {
        // Both denial and cancellation emit the same PermissionDeniedError, so a reader cannot
        // tell them apart. The arguments to saveWebViewImage are ordered url, accountName,
        // destination, name, which differs from this method's own parameter order.
        checkPermission(
            accessChecker,
            Permission.WRITE_EXTERNAL_STORAGE,
            accessGrantedCallback = {
                dataManager.saveWebViewImage(
                    url,
                    accountName,
                    destination,
                    name
                ) { call ->
                    call.call(MailViewInteractorImplLoadWebViewImageClosure2x1x1(resultType, this@MailViewInteractorImpl, url))
                }
            },
            accessDeniedCallback = {
                MailViewInteractor.LoadWebViewImageEvent.PermissionDeniedError()
                    .also { loadWebViewImageEvents().value = it }
            },
            accessCancelledCallback = {
                MailViewInteractor.LoadWebViewImageEvent.PermissionDeniedError()
                    .also { loadWebViewImageEvents().value = it }
            }
        )
    }

    override fun saveAsPdf(
        messageId: String,
        folderId: Long,
        directoryRepository: DirectoryRepository,
        accessChecker: MailboxAccessChecker
    ) {
        // The PDF work starts only after the permission is granted, and savePdfForMessage then
        // asks for access a second time.
        checkPermission(
            accessChecker,
            Permission.WRITE_EXTERNAL_STORAGE,
            accessGrantedCallback = {
                savePdfForMessage(messageId, folderId, directoryRepository)
            },
            accessDeniedCallback = {
                saveAsPdfEvents().value = MailViewInteractor.SaveAsPdfEvent.PermissionDenied(
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            }
        )
    }

    override fun loadMessage(messageId: String, folderId: Long) {
        // The content goes to the print flow, not to loadMessageFlow: a non-null content becomes
        // MessageLoadingSuccess, and a null result becomes the failure event.
        accessor.requestAccess(
            interactorTask = { accessCallBackHolder ->
                dataManager.selectMailContent(accessCallBackHolder, messageId, folderId) { call ->
                    call.call(DataManager.SelectMailContentListener { content ->
                        if (content != null) {
                            printMessageEvents().value = MailViewInteractor.PrintMessageEvent.MessageLoadingSuccess(content)
                        } else {
                            printMessageEvents().value = MailViewInteractor.PrintMessageEvent.MassageLoadingFail()
                        }
                    })
                }
            })
    }

    override fun requestHeaderInfo(headerInfo: HeaderInfo, showPasswordDialog: Boolean) {
        // LoadingStarted is emitted inside the access task, before loadMessage runs, so it is
        // already out even when folder access then fails.
        accessor.requestAccess(
            interactorTask = { accessCallBackHolder ->
                try {
                    loadMessageEvents().value = MailViewInteractor.LoadMessageEvent.LoadingStarted()
                    // Two content types are requested, FORMATTED_HTML and AMP. The loaded result
                    // is reported by the closure, which gets this instance, and not by this
                    // method.
                    dataManager.loadMessage(
                        accessCallBackHolder,
                        headerInfo,
                        RequestInitiator.MANUAL,
                        { call ->
                            call.call(MailViewInteractorImplLoadMailMessageClosure1x1x1(this@MailViewInteractorImpl))
                        },
                        SelectMailContent.ContentType.FORMATTED_HTML,
                        SelectMailContent.ContentType.AMP
                    )
                } catch (ex: FolderAccess.FolderAccessException) {
                    // When a password dialog is wanted, the exception is rethrown out of the task
                    // to whatever invoked it. Only otherwise does this method emit
                    // FolderAccessDenied itself.
                    if (showPasswordDialog) {
                        throw ex
                    }
                    loadMessageEvents().value = MailViewInteractor.LoadMessageEvent.FolderAccessDenied()
                }
            }
        )
    }

    /**
     * Runs after message content arrives, to refresh that content's attachment links. The closure
     * receives this instance and is given the results.
     */
    override fun onMessageContentLoaded(mailMessageContent: MailMessageContent) {
        accessor.requestAccess(
            interactorTask = { accessCallBackHolder ->
                dataManager.refreshAttachLinks(
                    accessCallBackHolder,
                    mailMessageContent
                ) { call ->
                    call.call(MailViewInteractorImplLoadAttachLinksClosure1x1x1(this@MailViewInteractorImpl))
                }
            }
        )
    }

    /**
     * Three steps run in order: reload the settings, then load the iframe.html asset, then emit
     * the outcome. A null or empty asset list gives EmptyAssets; otherwise Success pairs the first
     * asset with the AMP body.
     */
    override fun processAmpBody(ampBody: String) {
        try {
            dataManager.reloadSettings { listener ->
                listener.call(DataManager.OnCompleteListener {
                    dataManager.loadAssets(listOf("iframe.html")) { assetsListener ->
                        assetsListener.call(DataManager.LoadAssetsListener { assets ->
                            if (assets.isNullOrEmpty()) {
                                prepareAmpContentResults().value =
                                    MailViewInteractor.PrepareAMPContentResult.EmptyAssets()
                            } else {
                                prepareAmpContentResults().value =
                                    MailViewInteractor.PrepareAMPContentResult.Success(
                                        assets[0],
                                        ampBody
                                    )
                            }
                        })
                    }
                })
            }
        } catch (exception: RuntimeException) {
            prepareAmpContentResults().value =
                MailViewInteractor.PrepareAMPContentResult.ClearingWebViewCookiesFail(exception)
            log.d("Clearing WebView cookies fail", exception)
        }
    }

    override fun renderHtml(mailPalette: MailPalette, html: String) {
        // The palette and raw HTML go to DataManager, and the returned result is posted unchanged
        // as AppendScriptToMessageResult.
        dataManager.appendScriptsToMailBody(mailPalette, html) {
            it.call(DataManager.AppendScriptsToMailBodyListener { result ->
                appendScriptResults()
                    .value = MailViewInteractor.AppendScriptToMessageResult(result)
            })
        }
    }

    override fun toggleAddresses(isChecked: Boolean) {
        // The toggle state changes only when the access task runs, not at the moment of the call.
        accessor.requestAccess(
            interactorTask = {
                addressesToggleStates().value = MailViewInteractor.AddressesToggleState(isChecked)
            }
        )
    }

    override fun loadAddresses(letterViewType: LetterViewType, addressesToLoad: String) {
        // The addresses string is passed to DataManager unparsed. The closure gets letterViewType
        // so it can store the result under that view type.
        accessor.requestAccess(
            interactorTask = {
                dataManager.loadAddresses(addressesToLoad) { call ->
                    call.call(MailViewInteractorImplLoadAddressesClosure1x1x1(this@MailViewInteractorImpl, letterViewType))
                }
            }
        )
    }

    override fun loadMessageContent(messageContentId: Int) {
        // Unlike most loaders here, this skips requestAccess. It selects attach money by content
        // id, and the closure receives this instance to publish the update.
        dataManager.selectAttachMoney(messageContentId) { call ->
            call.call(MailViewInteractorImplUpdateAttachMoneyClosure1x1(this@MailViewInteractorImpl))
        }
    }

    override fun changeAddressMuteState(address: String, needMute: Boolean) {
        // needMute is passed as given and is repeated in the completion event, so the listener
        // sees the value it asked for.
        dataManager.setNotificationsEnabled(
            address,
            needMute
        ) { callHolder ->
            callHolder.call(DataManager.OnCompleteListener {
                addressMuteStateCompletions()
                    .value = MailViewInteractor.ChangeAddressMuteStateCompleted(needMute)
            })
        }
    }

    override fun executeAction(folderId: Long, actionBuilder: ActionBuilder<*>) {
        // The folder id and action builder go to a closure that runs inside the access request.
        accessor.requestAccess(
            interactorTask = MailViewInteractorImplCheckFolderAccessClosure(actionBuilder, this, folderId)
        )
    }

    /**
     * True only when the path exists and is a directory, so a regular file at that path gives
     * false.
     */
    internal fun isExistingDirectory(directory: java.io.File): Boolean = directory.exists() && directory.isDirectory

    internal fun updateAddressesState(letterViewType: LetterViewType, addressesModels: List<AddressViewModel>) {
        addressesStates()
            .apply {
                // Copies the map and replaces a single key, so the other view types keep their
                // lists. Example: storing two models for one type leaves every other type's list
                // unchanged. The new map object becomes the state value, but StateFlow will not
                // emit if it equals the current value.
                value = value.copy(addressesMap = value.addressesMap.toMutableMap().apply { put(letterViewType, addressesModels) })
            }
    }

    internal fun openFileWithBrowser(fullFilename: String, mimeType: String) {
        // Only emits the event. Opening the file is left to whoever collects openFileBrowserFlow.
        openFileBrowserEvents().value = MailViewInteractor.OpenFileBrowserEvent.PermissionGranted(fullFilename, mimeType)
    }

    internal fun savePdfForMessage(messageId: String, folderId: Long, directoryRepository: DirectoryRepository) {
        // The directory repository and the message keys go to a closure that runs inside the
        // access request.
        accessor.requestAccess(
            interactorTask = MailViewInteractorImplSaveAsPdfClosure3(directoryRepository, this, messageId, folderId)
        )
    }

    /**
     * The parameter order differs from requestAccess, which gets the cancel, deny and grant
     * closures in that order. Callers therefore use named arguments.
     */
    private fun checkPermission(
        accessChecker: MailboxAccessChecker,
        permission: Permission,
        accessDeniedCallback: () -> Unit,
        accessGrantedCallback: () -> Unit,
        accessCancelledCallback: (() -> Unit)? = null
    ) {
        // The three closures are passed by position. Only the third also receives accessChecker
        // and permission.
        accessor.requestAccess(
            MailViewInteractorImplCheckPermissionClosure(accessCancelledCallback),
            MailViewInteractorImplCheckPermissionClosure2(accessDeniedCallback),
            MailViewInteractorImplCheckPermissionClosure3(accessChecker, permission, accessGrantedCallback)
        )
    }

    /**
     * Gives the same check as isExistingDirectory: exists and is a directory.
     */
    internal fun isValidDirectory(dir: File): Boolean = dir.run { exists() && isDirectory }

    companion object {
        /**
         * One logger for the class, used when processAmpBody catches an exception.
         */
        internal val log = Log.getLog(MailViewInteractorImpl::class.java)
    }
}
