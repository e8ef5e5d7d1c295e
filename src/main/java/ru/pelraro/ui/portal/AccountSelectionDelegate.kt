/*
 * Tracks at most one pending SetAccountEvent for an activity. Selecting or updating an account
 * starts a SwitchAccountEvent through the accessor, and credential-dialog choices are forwarded to
 * whichever event is current. saveState writes the event into a Bundle under "set_account_event";
 * a delegate built with that Bundle reads it back and reattaches it to the new activity.
 */
package ru.pelraro.ui.portal

import android.app.Activity
import android.os.Bundle
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AuthDialogInvoker
import ru.pelraro.logic.content.SetAccountEvent
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigator
import ru.pelraro.ui.AccountCanceledListener
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.SwitchAccountEvent
import ru.pelraro.ui.dialogs.UpdateCredentialsDialog
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AccountSelectionDelegate", logLevel = Level.D)
internal open class AccountSelectionDelegate(
    private val activity: Activity,
    private val authDialogInvoker: AuthDialogInvoker,
    private val cancelListener: AccountCanceledListener,
    private val accessor: SimpleAccessor,
    private val navigator: BottomSheetNavigator,
    private val savedState: Bundle?
) : AccountSelectionListener {

    companion object {
        private val log = Log.getLog(AccountSelectionDelegate::class.java)
    }

    /**
     * Null means there is no event. It is set by startEvent or by restoring, and reset only by
     * clearEvent.
     */
    private var currentEvent: SetAccountEvent<Activity>? = null

    /**
     * A restored event is attached to the activity passed to this instance, so callbacks reach the
     * current activity.
     */
    init {
        if (savedState != null) {
            currentEvent = savedState.getSerializable("set_account_event") as SetAccountEvent<Activity>?
            currentEvent?.onAttach(activity)
        }
    }

    /**
     * The event is stored before access starts, so dialog actions arriving later can reach it; it
     * is passed as both arguments of accessWithCallBack.
     */
    private fun startEvent(action: SetAccountEvent<Activity>) {
        currentEvent = action
        accessor.accessWithCallBack(action, action)
    }

    override fun onAccountSelected(mailboxProfile: MailboxProfile) {
        log.d("On account changed from swipe = $mailboxProfile")
        startEvent(SwitchAccountEvent(activity, authDialogInvoker, cancelListener, mailboxProfile))
    }

    override fun onAccountUpdated(mailboxProfile: MailboxProfile) {
        log.d("On account selected = $mailboxProfile")
        startEvent(SwitchAccountEvent(activity, authDialogInvoker, cancelListener, mailboxProfile))
    }

    /**
     * A null action, or any action other than SIGN_IN or DISCONNECT, is treated as cancel; nothing
     * happens when there is no current event.
     */
    fun onUpdateCredentialsAction(action: UpdateCredentialsDialog.UpdateCredentialsActions?) {
        when(action) {
            UpdateCredentialsDialog.UpdateCredentialsActions.SIGN_IN -> currentEvent?.onSignInButtonClick()
            UpdateCredentialsDialog.UpdateCredentialsActions.DISCONNECT -> currentEvent?.onDisconnectButtonClick()
            else -> currentEvent?.onCancelButtonClick()
        }
    }

    /**
     * Reloads accounts in the fragment tagged "account_drawer", and does nothing when no such
     * fragment is found.
     */
    open fun dismissAccountDrawer() {
        val accountDrawer = navigator.findFragment("account_drawer") as AccountsDrawer?
        accountDrawer?.reloadAccounts()
    }

    fun clearEvent() {
        currentEvent = null
    }

    fun hasNoEvent(): Boolean {
        return currentEvent === null
    }

    /**
     * This does not reset currentEvent; clearEvent has to be called separately.
     */
    fun cancelEvent() {
        currentEvent?.onCancelButtonClick()
    }

    fun detachEvent() {
        currentEvent?.onDetach()
    }

    /**
     * Writes nothing when there is no event, so a later restore leaves currentEvent null.
     */
    fun saveState(outState: Bundle) {
        currentEvent?.let {
            outState.putSerializable("set_account_event", it)
        }
    }
}
