/*
 * Loads bonuses for a mailbox and reports progress to an attached view as Loading, then Success or
 * Error. loadBonuses shows Loading at once, runs a BonusFetchingCommandGroup wrapped in a
 * SerialCommand on the RequestArbiter found through Locator, and observes the returned future. The
 * outcome is turned into a state through the scheduler from Schedulers.mainThread(). After
 * detachView clears the view reference, results that arrive later are dropped instead of shown.
 */
package ru.pelraro.ui.bonus.presenter

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.SerialCommand
import ru.pelraro.logic.bonus.BonusFetchingCommandGroup
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "BonusListPresenterImpl", logLevel = Level.D)
class BonusListPresenterImpl(
    private var view: BonusListPresenter.View?,
    private val context: Context
) : BonusListPresenter {

    companion object {
        private val log = Log.getLog(BonusListPresenterImpl::class.java)
    }

    override fun loadBonuses(mailboxContext: MailboxContext) {
        view?.showState(BonusListPresenter.State.Loading)
        SerialCommand.wrap(BonusFetchingCommandGroup(context, mailboxContext, true))
                .execute(Locator.locate(context, RequestArbiter::class.java))
                .apply {
                    observe(Schedulers.mainThread(), object : ObservableFuture.Observer<Any> {
                        override fun onDone(result: Any?) {
                            // Any result that is not a List, including null, is logged and shown
                            // as Error.
                            if (result !is List<*>) {
                                log.e("Result is invalid! $result")
                                view?.showState(BonusListPresenter.State.Error)
                            } else {
                                view?.showState(BonusListPresenter.State.Success(result as List<Bonus>))
                            }
                        }

                        override fun onError(exception: Exception?) {
                            log.e("Failed to update bonuses!", exception)
                            view?.showState(BonusListPresenter.State.Error)
                        }

                        // No state is pushed on cancellation, so the view keeps the Loading state
                        // set at the start of loadBonuses.
                        override fun onCancelled() {
                            log.e("CommandGroup has been cancelled")
                        }
                    })
                }

    }

    override fun detachView() {
        view = null
    }
}
