/*
 * Decides which confirmation, if any, to ask for before marking mail as spam, and reports that
 * choice as one event on eventFlow. attachAccessor must run first, because it fills the lateinit
 * accessInvoker and executor that requestMarkSpam uses. requestMarkSpam runs on the executor and
 * raises progressState. It then checks three things in turn: the remove-after-spam dialog, senders
 * found in the address book, and verified senders. The first check that matches sets its confirm
 * event, and if none match it sets SubmitUndoableSpamOperation.
 */
package ru.pelraro.ui.dialogs.spam

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.interactor.IoExecutor
import ru.pelraro.logic.cmd.UndoPreparedListener
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailItem
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider

class ConfirmMarkSpamInteractorImpl(
    private val dataManager: DataManager,
) : Interactor(), ConfirmMarkSpamInteractor {

    private lateinit var accessInvoker: InteractorAccessInvoker
    private lateinit var executor: CoroutineExecutor

    /**
     * Set to true when requestMarkSpam starts its work; every branch sets it back to false just
     * before assigning an event.
     */
    override val progressState = MutableStateFlow(false)

    override val eventFlow = MutableEventFlow<ConfirmMarkSpamInteractor.Event>()

    override fun attachAccessor(accessor: InteractorAccessInvoker) {
        accessInvoker = accessor
        // Binds the executor to this interactor's scope, so the work started by requestMarkSpam
        // runs within that scope.
        executor = IoExecutor(accessInvoker, dataManager).also {
            it.attachScope(scope)
        }
    }

    override fun requestMarkSpam(
        factory: EditorFactory,
        shouldShowRemoveDialog: Boolean,
        undoStringProvider: UndoStringProvider,
        listener: UndoPreparedListener
    ) {
        executor.execute { _, _ ->
            progressState.value = true

            // The trash move is requested through accessInvoker before any confirmation check, so
            // it is requested whichever branch follows.
            accessInvoker.requestAccess {
                dataManager.moveToTrash(it, *factory.folders)
            }

            val conf = ConfigurationRepository.from(dataManager.applicationContext).configuration
            val isRemoveAfterSpamAvailable = dataManager.isFeatureAvailable(
                MailFeature.removeAfterSpam,
                MailFeature.RemoveAfterSpamParams(dataManager.applicationContext, factory.hasNewsletters())
            )
            // Both the caller's flag and the feature gate must hold. For example,
            // shouldShowRemoveDialog true with the feature unavailable falls through to the
            // address book check.
            if (shouldShowRemoveDialog && isRemoveAfterSpamAvailable) {
                progressState.value = false
                eventFlow.value = ConfirmMarkSpamInteractor.Event.ConfirmSpamAndDeleteOperation(
                    factory = factory,
                    isRemoveAfterSpamNewslettersOnly = conf.isRemoveAfterSpamNewslettersOnly(),
                    isRemoveAfterSpamGrantedByDefault = conf.isRemoveAfterSpamGrantedByDefault()
                )
                return@execute
            }

            val addressBookSenders = fetchAddressBookSenders(dataManager, factory)
            if (addressBookSenders.isNotEmpty()) {
                progressState.value = false
                eventFlow.value = ConfirmMarkSpamInteractor.Event.ConfirmConfidenceInAddressBookSpamOperation(
                    addressBookEmails = addressBookSenders,
                    factory = factory,
                )
                return@execute
            }

            // The verified-sender check runs only when the sync token is non-null and non-blank
            // and the configuration enables it. Otherwise the chain yields null and control
            // reaches the plain undoable submit below.
            dataManager.lastSyncToken
                ?.takeIf(String::isNotBlank)
                ?.takeIf { conf.isVerifiedSenderSpamConfirmationEnabled() }
                ?.let { syncToken ->
                    val spamInfo = fetchVerifiedSenderInfo(
                        account = syncToken,
                        folderIds = factory.folders.toList(),
                        threadIds = factory.threadsIds,
                        mailIds = factory.mailsIds,
                    )
                    if (spamInfo.hasVerifiedSender) {
                        progressState.value = false
                        eventFlow.value = ConfirmMarkSpamInteractor.Event.ConfirmConfidenceInVerifiedSenderSpamOperation(
                            factory = factory,
                            mailsCount = spamInfo.mailCounts,
                        )
                        return@execute
                    }
                }

            progressState.value = false
            eventFlow.value = ConfirmMarkSpamInteractor.Event.SubmitUndoableSpamOperation(
                factory = factory,
                undoStringProvider = undoStringProvider,
                listener = listener
            )
        }
    }

    /**
     * Runs the factory's address-book check command and returns the sender emails it reports. A
     * failed execution lowers progressState, sets the Exit event and returns an empty set; a
     * result that is not a successful CommonResponse also yields an empty set.
     */
    private suspend fun fetchAddressBookSenders(
        dataManager: DataManager, editorFactory: EditorFactory
    ): Set<String> {
        val checkSpamSenderInAddressBookCommand = editorFactory.getCheckSpamSenderInAddressBookCommand(
            dataManager.contactDataManager
        )
        val executionResult = dataManager.executeCommand(checkSpamSenderInAddressBookCommand).asFuture().await()

        if (executionResult !is ExecutionResult.Success) {
            this@ConfirmMarkSpamInteractorImpl.progressState.value = false
            this@ConfirmMarkSpamInteractorImpl.eventFlow.value =
                ConfirmMarkSpamInteractor.Event.Exit
            return emptySet()
        }

        val response = executionResult.result as? AsyncDbHandler.CommonResponse<*, *>
        return mutableSetOf<String>().apply {
            if (response?.isSuccess == true) {
                @Suppress("UNCHECKED_CAST")
                addAll(response.obj as Set<String>)
            }
        }
    }

    /**
     * Awaits the command returned by dataManager.deleteMessages for the given account, folders,
     * mails and threads, and reads a successful CommonResponse as a list of mail items. Any
     * failure or unsuccessful response gives hasVerifiedSender false with a count of zero.
     */
    private suspend fun fetchVerifiedSenderInfo(
        account: String,
        folderIds: List<Long>,
        threadIds: List<String>,
        mailIds: List<String>,
    ): HasVerifiedSenderResult {
        val executionResult = dataManager.deleteMessages(
            account,
            folderIds,
            mailIds,
            threadIds
        ).asFuture().await()

        if (executionResult !is ExecutionResult.Success) {
            return HasVerifiedSenderResult(hasVerifiedSender = false)
        }

        val response = executionResult.result as? AsyncDbHandler.CommonResponse<*, *>
        return if (response?.isSuccess == true) {
            @Suppress("UNCHECKED_CAST")
            val mailItems = response.obj as List<MailItem<*>>

            val hasVerifiedSender = mailItems.any(MailItem<*>::isSenderVerified)
            val mailCounts = countMessages(mailItems)

            HasVerifiedSenderResult(
                hasVerifiedSender = hasVerifiedSender,
                mailCounts = mailCounts
            )
        } else {
            HasVerifiedSenderResult(hasVerifiedSender = false)
        }
    }

    /**
     * Sums messages across the items: a single MailMessage adds 1, a MailThreadRepresentation adds
     * its messagesCount, and any other item adds 0. For example, one message plus a thread of 4
     * gives 5.
     */
    private fun countMessages(mails: List<MailItem<*>>): Int = mails.fold(0) { acc, item ->
        acc + when (item) {
            is MailMessage -> 1
            is MailThreadRepresentation -> item.messagesCount
            else -> 0
        }
    }

    /**
     * mailCounts defaults to 0, so the failure paths need to set only the flag.
     */
    private data class HasVerifiedSenderResult(
        val hasVerifiedSender: Boolean,
        val mailCounts: Int = 0,
    )
}
