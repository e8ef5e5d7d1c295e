package ru.pelraro.interactor

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

/**
 * Recounts on demand and on every account switch.
 */
class UnreadMessagesStateInteractorImpl(private val dataManager: DataManager) : Interactor(), UnreadMessagesStateInteractor {

    private val channel: DataChannel<UnreadMessagesStateInteractor.UnreadState> = dataChannel()

    private val contextChangedListener = object : DataManager.ContextChangedListener {
        override fun onContextChanged(context: MailboxContext) = refresh()
    }

    override fun observeChanges() = channel

    override fun refresh() {
        val manager = dataManager as? CommonDataManager ?: return
        val login = manager.currentContext.profile?.login ?: return
        channel.setValue(UnreadMessagesStateInteractor.UnreadState(manager.hasUnreadInOtherAccounts(login)))
    }

    override fun onCreate() {
        dataManager.addContextListener(contextChangedListener)
    }

    override fun onDestroy() {
        dataManager.removeContextListener(contextChangedListener)
    }
}
