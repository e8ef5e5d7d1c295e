/*
 * Contract between a bonus list screen and its presenter: loading bonuses for a mailbox yields
 * Loading, then Success or Error, pushed to the view.
 */
package ru.pelraro.ui.bonus.presenter

import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.ui.bonus.model.Bonus

interface BonusListPresenter {

    interface View {
        fun showState(state: State)
    }

    fun loadBonuses(mailboxContext: MailboxContext)

    fun detachView()

    sealed class State {
        object Loading : State()
        data class Success(val data: List<Bonus>) : State()
        object Error : State()
    }
}
