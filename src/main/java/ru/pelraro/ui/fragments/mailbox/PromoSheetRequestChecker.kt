/*
 * Waits for network commands for the current profile's login and moves the shared state to
 * RequestsCheckedState once a user-short request of either kind and the security request have both
 * completed. The state is left alone while it is DisplayedPromoState. The completion flags are
 * only ever set to true inside this class, so once readiness is reached, later checks succeed at
 * once without registering a listener.
 */
package ru.pelraro.ui.fragments.mailbox

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.data.cmd.server.GolangUserShortCommand
import ru.pelraro.data.cmd.server.RequestListenerManager
import ru.pelraro.data.cmd.server.UserSecurityCommand
import ru.pelraro.data.cmd.server.UserShortCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.network.NetworkCommand
import ru.pelraro.ui.fragments.mailbox.PromoState.DisplayedPromoState
import ru.pelraro.ui.fragments.mailbox.PromoState.RequestsCheckedState
import ru.pelraro.util.log.Log

class PromoSheetRequestChecker (
    private val requestListenerManager: RequestListenerManager,
    private val state: MutableStateFlow<PromoState>,
    private val mailboxContext: MailboxContext,
) {

    /**
     * Each flag is set by the listener when the matching command finishes for the current login.
     */
    private var userShortDone = false
    private var golangUserShortDone = false
    private var userSecurityDone = false

    // ready once either user-short request and the security request have completed
    private fun areRequestsReady(): Boolean =
        ((userShortDone || golangUserShortDone) && userSecurityDone).also { status ->
            if (status && state.value != DisplayedPromoState) {
                log.d("requests are ready")
                state.value = RequestsCheckedState
            }
        }

    /**
     * If readiness already holds, the state is updated inside areRequestsReady and no listener is
     * added.
     */
    fun checkRequestsReady() {
        log.d("checkRequestsReady")
        if (!areRequestsReady()) {
            log.d("checkRequestsReady() add listener")
            requestListenerManager.addListener(true, requestListener)
        }
    }

    private val requestListener = object : RequestListenerManager.RequestListener {
        override fun onRequestExecuted(
            request: NetworkCommand<*, *>,
            response: RequestListenerManager.ResponseStatus
        ) {
            // Responses for other accounts are ignored, so only the active profile's requests
            // count toward readiness.
            if (response.login != mailboxContext.profile.login) return
            // Commands are matched by simple class name, so a command class with a different
            // simple name never sets a flag.
            val requestClassName = request.javaClass.simpleName
            log.d("onRequestExecuted(request=$requestClassName)")
            when {
                requestClassName == UserShortCommand::class.java.simpleName -> {
                    userShortDone = true
                    areRequestsReady()
                }
                requestClassName == GolangUserShortCommand::class.java.simpleName -> {
                    golangUserShortDone = true
                    areRequestsReady()
                }
                requestClassName == UserSecurityCommand::class.java.simpleName -> {
                    userSecurityDone = true
                    areRequestsReady()
                }
            }
        }
    }


    companion object {
        private val log = Log.getLog(PromoSheetRequestChecker::class.java)
    }
}
