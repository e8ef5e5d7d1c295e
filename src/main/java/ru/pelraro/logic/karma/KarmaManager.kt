/*
 * Keeps, per account login, a KarmaState naming a sender and a last deleted mail id, and acts on
 * it for the current account. loadBadKarmaSenders runs one database query per profile over a
 * window of configured days with a configured threshold. Each result is stored in karmaStates on
 * the main thread. The whitelist and unsubscribe actions only work on the state stored under the
 * last sync token, then remove it. So they do nothing until loading has produced a state for that
 * account.
 */
package ru.pelraro.logic.karma

import android.content.Context
import java.util.concurrent.TimeUnit
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.karma.FindMostIrritatingSenderCommand
import ru.pelraro.data.cmd.database.karma.WhitelistSenderCommand
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.sync.KarmaParams
import ru.pelraro.logic.content.sync.SyncActionType
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.utils.Locator
import ru.pelraro.utils.TimeUtils

class KarmaManager(private val context: Context) {

    companion object {

        @JvmStatic
        fun from(context: Context): KarmaManager = Locator.from(context).locate(KarmaManager::class.java)
    }

    /**
     * Insertion-ordered map from account login to its state; the load observer writes to it, and
     * the current-sender actions read and remove entries.
     */
    val karmaStates: MutableMap<String, KarmaState> = LinkedHashMap()
    /**
     * Resolved lazily, so constructing the manager needs only the context.
     */
    private val arbiter: RequestArbiter by lazy { Locator.from(context).locate(RequestArbiter::class.java) }
    private val manager: CommonDataManager by lazy { CommonDataManager.getInstance(context) }

    fun loadBadKarmaSenders() {
        val settings = ConfigurationRepository.from(context).configuration.senderKarmaSettings
        // Window start is now minus periodInDays, e.g. 7 days before 1,000,000,000 ms gives
        // 1,000,000,000 − 604,800,000 = 395,200,000 ms.
        val sinceDate: Long = TimeUtils.Time.getTimeProvider(context).currentTimeMillis - TimeUnit.DAYS.toMillis(settings.periodInDays.toLong())
        // Each observer captures its own login, so every query's result lands under the right key.
        manager.listProfiles().forEach { profile ->
            val login = profile.login
            FindMostIrritatingSenderCommand(context, FindMostIrritatingSenderCommand.Params(login, sinceDate, settings.threshold))
                    .execute(arbiter)
                    .observe(Schedulers.mainThread(), BadKarmaLoadObserver(login))

        }
    }

    fun whitelistCurrentSender() {
        // The last sync token serves as the account key; if it is null, or no state is stored for
        // it, nothing happens.
        val account: String? = manager.lastSyncToken
        account?.let {
            karmaStates[it]?.let { state ->
                WhitelistSenderCommand(context, account, state.sender)
                        .execute(arbiter)
                        .observe(Schedulers.mainThread(), object : SuccessObserver<AsyncDbHandler.CommonResponse<KarmaWhitelist, String>>() {
                            override fun onDone(r: AsyncDbHandler.CommonResponse<KarmaWhitelist, String>?) {
                                // The state is dropped only once onDone is delivered for the
                                // whitelist command.
                                karmaStates.remove(account)
                            }
                        })
            }
        }
    }

    fun unsubscribeCurrentSender() {
        val account: String? = manager.lastSyncToken
        account?.let {
            karmaStates[it]?.let { state ->
                SyncActionType.KARMA_UNSUBSCRIBE.addActionsFactory.createCommand(context, manager.mailboxContext, KarmaParams(state.sender, state.lastDeletedMailId))
                        .execute(arbiter)
                // Unlike whitelisting, the state is removed right after the command is started,
                // without waiting for its result.
                karmaStates.remove(account)
            }
        }
    }

    /**
     * Two states are equal only when both the sender and the last deleted mail id match, and
     * hashCode combines the same two fields.
     */
    class KarmaState(val sender: String, val lastDeletedMailId: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KarmaState) return false

            if (sender != other.sender) return false
            return lastDeletedMailId == other.lastDeletedMailId
        }

        override fun hashCode(): Int {
            var result = sender.hashCode()
            result = 31 * result + lastDeletedMailId.hashCode()
            return result
        }

        override fun toString(): String {
            return "KarmaState(sender=$sender, lastDeletedMailId=$lastDeletedMailId)"
        }
    }

    private inner class BadKarmaLoadObserver(private val account: String) : SuccessObserver<AsyncDbHandler.CommonResponse<DeleteActionEntity, String>>() {

        override fun onDone(r: AsyncDbHandler.CommonResponse<DeleteActionEntity, String>?) {
            (r?.obj as? KarmaState)?.let {
                karmaStates[account] = it
            }
        }
    }
}
