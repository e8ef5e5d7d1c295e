/*
 * Runs a fixed list of per-account settings syncs, each gated by a run counter kept in the default
 * SharedPreferences and taken modulo that sync's configured interval. syncAccounts handles every
 * authorized profile once per instance, and syncAccount handles a single profile; both increment
 * the counter afterwards, so every sync in one pass sees the same count. Each Sync subclass checks
 * mailbox features, builds a command and executes it through the shared executorSelector. Because
 * the counter is persisted, the phase carries across restarts, and resetRunsCount forces the next
 * pass to run everything.
 */
package ru.pelraro.logic.sync

import android.accounts.Account
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.annotation.VisibleForTesting
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.BoundAccsListCmd
import ru.pelraro.data.cmd.server.RequestFiltersCommand
import ru.pelraro.data.cmd.server.RequestUnpaidBillsCommand
import ru.pelraro.data.cmd.server.UserSecurityCommand
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.cmd.AliasesLoader
import ru.pelraro.logic.cmd.GolangMailCheckSettingsSyncCmd
import ru.pelraro.logic.cmd.MailCheckSettingsSyncCmd
import ru.pelraro.logic.cmd.metathreads.GolangMetaThreadsSyncOptionCommand
import ru.pelraro.logic.cmd.metathreads.MetaThreadsSyncOptionCommand
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.helpers.HelpersRepository
import ru.pelraro.logic.helpers.HelpersRepositoryImpl
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.utils.Locator

/**
 * When the syncs argument is empty, it is replaced by the default list below; a non-empty list is
 * used as given.
 */
class AppSettingsSync @JvmOverloads constructor(
    private val context: Context,
    @VisibleForTesting syncs: List<Sync> = listOf())  : SettingsSync {

    /**
     * Defaults to 0 when the key has never been written.
     */
    private val runsCountPreference = IntPreference(PreferenceManager.getDefaultSharedPreferences(context), "app_sync_run_count")
    /**
     * Each read and write goes to the preferences through the delegate; the value is not cached in
     * this object.
     */
    private var runsCount by runsCountPreference
    /**
     * Guards syncAccounts only; syncAccount ignores it.
     */
    private var synced = false
    private val accountManager: AccountManagerWrapper = Authenticator.getAccountManagerWrapper(context)
    private val executorSelector: ExecutorSelector = Locator.locate(context, RequestArbiter::class.java)
    private val helpersRepository: HelpersRepository = HelpersRepositoryImpl.from(context)
    /**
     * List order is the order in which syncs run for each profile.
     */
    private val syncs: List<Sync> = if (syncs.isEmpty()) {
        listOf(MetaThreadOption(), Helpers(), MailCheck(), Filters(), UserSecurity(), Aliases(), UnpaidBills(), BoundAccsListData())
    } else {
        syncs
    }


    /**
     * BoundAccsListData skips its request when this returns null.
     */
    private fun getAuthToken(login: String): String? {
        return accountManager.peekAuthToken(Account(login, "com.fly.app.mail"), "ru.pelraro.oauth2.access")
    }

    /**
     * A fresh context is built per profile, and the intervals are read once per profile from the
     * current configuration.
     */
    private fun syncProfile(profile: MailboxProfile) {
        val mailboxContext = BaseMailboxContext(profile)
        val intervals = ConfigurationRepository.from(context).configuration.getAppSettingsSyncIntervals()
        syncs.forEach {
            // Example: with runsCount 6, syncs with intervals 1, 2, 3 or 6 run, while one with
            // interval 4 is skipped.
            it.runIfDue(mailboxContext, runsCount, intervals)
        }
    }

    /**
     * The flag is set before the loop, so any later call on this instance does nothing, even with
     * a different list. The counter rises by one per pass regardless of account count, including
     * for an empty list.
     */
    fun syncAccounts(accounts: List<MailboxProfile>) {
        if (!synced) {
            synced = true
            accounts.filter {
                !MailboxProfile.isUnauthorized(it, accountManager, context)
            }.forEach {
                syncProfile(it)
            }
            runsCount++
        }
    }

    /**
     * Each call advances the shared counter, so repeated single-account syncs shift which syncs
     * are due on the next pass for all accounts.
     */
    fun syncAccount(profile: MailboxProfile) {
        syncProfile(profile)
        runsCount++
    }

    /**
     * Since 0 % n is 0 for every positive interval, the next pass runs every sync.
     */
    fun resetRunsCount() {
        runsCount = 0
    }

    /**
     * Subclasses supply only the interval and the work; the due check is shared.
     */
    abstract class Sync {
        // Runs only on every N-th sync, where N is the configured interval
        fun runIfDue(mailboxContext: MailboxContext, runsCount: Int, intervals: Configuration.AppSettingsSyncIntervals) {
            // Example: interval 3 runs at counts 0, 3, 6. An interval of 0 makes the remainder
            // throw ArithmeticException.
            if (runsCount % getInterval(intervals) == 0) {
                execute(mailboxContext)
            }
        }

        protected abstract fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int
        protected abstract fun execute(mailboxContext: MailboxContext)
    }

    /**
     * Runs only when httpOnlyThirteen is enabled for the mailbox. The Golang or classic command is
     * chosen from the configuration at execution time.
     */
    private inner class MetaThreadOption: Sync() {
        override fun execute(mailboxContext: MailboxContext) {
            if (mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThirteen)) {
                if (ConfigurationRepository.from(context).getConfiguration().isGolangSyncEnabled()) {
                    GolangMetaThreadsSyncOptionCommand(context, mailboxContext).execute(executorSelector)
                } else {
                    MetaThreadsSyncOptionCommand(context, mailboxContext).execute(executorSelector)
                }
            }
        }

        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.metaThreadInterval
        }

    }

    /**
     * Has no feature check, so it loads helpers on every due pass.
     */
    private inner class Helpers: Sync() {
        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.helpersInterval
        }

        override fun execute(mailboxContext: MailboxContext) {
            helpersRepository.loadHelpers(mailboxContext)
        }
    }

    /**
     * Property delegate mapping an Int property onto a single preferences key.
     */
    private class IntPreference(
            private val preferences: SharedPreferences, private val key: String,
            private val defaultValue: Int = 0) : ReadWriteProperty<Any, Int> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Int {
            return preferences.getInt(key, defaultValue)
        }

        @SuppressLint("CommitPrefEdits")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            preferences.edit().putInt(key, value).apply()
        }
    }

    /**
     * Same shape as MetaThreadOption, but gated on httpOnlyFive.
     */
    private inner class MailCheck : Sync() {
        override fun execute(mailboxContext: MailboxContext) {
            if (mailboxContext.isFeatureEnabled(MailFeature.httpOnlyFive)) {
                if (ConfigurationRepository.from(context).getConfiguration().isGolangSyncEnabled()) {
                    GolangMailCheckSettingsSyncCmd(context, mailboxContext).execute(executorSelector)
                } else {
                    MailCheckSettingsSyncCmd(context, mailboxContext).execute(executorSelector)
                }
            }
        }

        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.mailCheckInterval
        }
    }
    
    /**
     * Uses mailCheckInterval, so it is due on exactly the same passes as MailCheck. The request is
     * wrapped in an authorized command for the account login.
     */
    private inner class UserSecurity : Sync() {
        override fun execute(mailboxContext: MailboxContext) {
            if (mailboxContext.isFeatureEnabled(MailFeature.httpOnlyFive)) {
                val folderState = MailboxContextUtil.toFolderState(mailboxContext)
                val accountName = mailboxContext.profile.getLogin()
                val accountInfo = AccountInfo(accountName, CommonDataManager.from(context))
                AuthorizedCommandImpl.createAuthorizedCommand(context, accountName, folderState,
                        UserSecurityCommand(context, ServerCommandEmailParams(accountInfo, folderState)))
                        .execute(executorSelector)
            }
        }

        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.mailCheckInterval
        }
    }

    /**
     * Needs both checkBoundAccs and httpOnlyFive, plus a token from getAuthToken; if any is
     * missing, nothing is sent.
     */
    private inner class BoundAccsListData : Sync() {
        override fun execute(mailboxContext: MailboxContext) {
            if (!mailboxContext.isFeatureEnabled(MailFeature.checkBoundAccs, context)) {
                return
            }
            val login = mailboxContext.getProfile().getLogin()
            val token = getAuthToken(login)
            if (mailboxContext.isFeatureEnabled(MailFeature.httpOnlyFive) && token != null) {
                BoundAccsListCmd(context, BoundAccsListCmd.Params(token, login)).execute(executorSelector)
            }
        }

        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.boundAccsListInterval
        }
    }

    /**
     * Gated on httpOnlySix. The migration flag from MigrateToPostUtils is passed into the filters
     * request.
     */
    private inner class Filters : Sync() {
        override fun execute(mailboxContext: MailboxContext) {
            if (mailboxContext.isFeatureEnabled(MailFeature.httpOnlySix)) {
                val accountName = MailboxContextUtil.getLogin(mailboxContext)
                val accountInfo = AccountInfo(accountName, CommonDataManager.from(context))
                val folderState = MailboxContextUtil.toFolderState(mailboxContext)
                AuthorizedCommandImpl.createAuthorizedCommand(context, accountName, folderState, RequestFiltersCommand(context,
                        ServerCommandEmailParams(accountInfo, folderState), MigrateToPostUtils.isMigrationFlag17(context)))
                        .execute(executorSelector)
            }
        }

        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.filtersInterval
        }
    }

    /**
     * Skipped when the profile or login is null, the login is blank, the folder state is null, or
     * the aliases feature is off.
     */
    private inner class Aliases : Sync() {
        override fun execute(mailboxContext: MailboxContext) {
            val profile = mailboxContext.getProfile()
            val accountName = profile?.getLogin()
            val folderState = MailboxContextUtil.toFolderState(mailboxContext)
            if (mailboxContext.isFeatureEnabled(MailFeature.aliases, context) && accountName != null && accountName.isNotBlank() && folderState != null) {
                val accountInfo = AccountInfo(accountName, CommonDataManager.from(context))
                AliasesLoader(context, accountInfo, folderState).execute(executorSelector)
            }
        }

        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.aliasesInterval
        }
    }

    /**
     * Same guards as Aliases, but gated on unpaidBillsCounter, and the request is wrapped in an
     * authorized command.
     */
    private inner class UnpaidBills : Sync() {
        override fun execute(mailboxContext: MailboxContext) {
            val profile = mailboxContext.getProfile()
            val accountName = profile?.getLogin()
            val folderState = MailboxContextUtil.toFolderState(mailboxContext)
            if (mailboxContext.isFeatureEnabled(MailFeature.unpaidBillsCounter, context) && accountName != null && accountName.isNotBlank() && folderState != null) {
                val accountInfo = AccountInfo(accountName, CommonDataManager.from(context))
                AuthorizedCommandImpl.createAuthorizedCommand(context, accountName, folderState,
                        RequestUnpaidBillsCommand(context, ServerCommandEmailParams(accountInfo, folderState)))
                        .execute(executorSelector)
            }
        }

        override fun getInterval(intervals: Configuration.AppSettingsSyncIntervals): Int {
            return intervals.unpaidBillsCounterInterval
        }
    }

    /**
     * The instance comes from Locator, so the synced flag belongs to whichever instance it
     * returns.
     */
    companion object {
        @JvmStatic
        fun getInstance(context: Context): AppSettingsSync {
            return Locator.from(context).locate(AppSettingsSync::class.java)
        }
    }


}
