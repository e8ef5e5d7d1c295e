/*
 * Refreshes bonuses in the background for each mailbox profile that already has cached bonuses.
 * Profiles without cached bonuses are skipped. For each remaining profile it builds a mailbox
 * context from an account and runs a bonus fetching group on the same selector, one profile after
 * another. The first null result returns ERROR at once, which leaves later profiles untouched and
 * the last sync time unchanged. Otherwise it records the sync time and returns OK.
 */
package ru.pelraro.logic.sync.bonus

import android.accounts.Account
import android.content.Context
import ru.pelraro.data.cmd.database.SerialCommand
import ru.pelraro.logic.bonus.BonusFetchingCommandGroup
import ru.pelraro.logic.bonus.BonusManager
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "BonusesBackgroundUpdateCommand", logLevel = Level.D)
class BonusesBackgroundUpdateCommand(private val context: Context) : Command<String, CommandStatus<*>>(null) {

    companion object {
        private val log = Log.getLog(BonusesBackgroundUpdateCommand::class.java)
    }

    override fun onExecute(selector: ExecutorSelector?): CommandStatus<*>? {
        val profiles = CommonDataManager.getInstance(context).mailboxProfiles
        val bonusManager = BonusManager.locateBonusManager(context)

        log.d("Start syncing bonuses for ${profiles.size} accounts!")

        profiles.forEach {
            if (bonusManager.hasCachedBonuses(context, it.login)) {
                log.d("Account ${it.login} has saved bonuses so refreshing is starting!")
                val mailboxContext = BaseMailboxContext.fromAccount(Account(it.login, "com.fly.app.mail"), context)
                // The fetch group is wrapped in a SerialCommand and its value is read before the
                // loop moves on.
                val result = SerialCommand.wrap(BonusFetchingCommandGroup(context, mailboxContext, false)).execute(selector).getOrThrow()
                if (result == null) {
                    log.d("Refreshing failed (result is null!")
                    return CommandStatus.ERROR<Any>()
                }
                log.d("Refreshing OK!")
            } else {
                log.d("Account ${it.login} has not saved bonuses")
            }
        }
        // This is reached only when no refresh returned null, including when the profile list is
        // empty.
        bonusManager.updateLastSyncTime()

        log.d("Updating has finished!")
        return CommandStatus.OK<Any>()
    }

    /**
     * Runs on the command-group executor, since it executes nested commands.
     */
    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.commandGroupExecutor
    }
}
