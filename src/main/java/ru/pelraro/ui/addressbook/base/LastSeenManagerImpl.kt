/*
 * Serves last seen info for address book contacts from LastSeenCache and refreshes it through the
 * data manager. getUsersLastSeenInfo splits the requested emails into fresh cached entries and
 * emails to refresh. The emails to refresh can be passed to refreshUsersLastSeenInfo, which loads
 * them, writes them to the cache and notifies listeners on the main thread. Freshness uses a cache
 * lifetime read once from configuration at construction.
 */
package ru.pelraro.ui.addressbook.base

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.config.Configuration
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.ui.addressbook.model.LastSeenInfo
import ru.pelraro.ui.addressbook.model.LastSeenViewState
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LastSeenManagerImpl", logLevel = Level.D)
class LastSeenManagerImpl(
    private val dataManager: DataManager,
    private val configuration: Configuration
) : LastSeenManager {

    companion object {
        private val log = Log.getLog(LastSeenManagerImpl::class.java)
    }

    /**
     * Plain, unsynchronized list; notifications iterate it on Dispatchers.Main.
     */
    private val listeners: MutableList<LastSeenManager.UserLastSeenListener> = mutableListOf()
    private val cacheTimeMillis: Long

    init {
        // Computed once here, so later config changes do not reach this instance; for example, a
        // configured 5 minutes becomes 300000 ms.
        cacheTimeMillis = loadCacheTimeMillis()
    }

    private suspend fun notifyOnRefreshLastSeenInfo(usersLastSeenInfo: UsersLastSeenInfo) {
        log.e("Notify on success refresh last seen info")
        // Listeners run on the main dispatcher, and the suspending caller resumes only after all
        // of them have run.
        withContext(Dispatchers.Main) {
            listeners.forEach {
                it.onUsersLastSeenInfoUpdated(usersLastSeenInfo)
            }
        }
    }

    override suspend fun toViewStates(usersLastSeenInfo: Map<String, LastSeenInfo>): Map<String, LastSeenViewState> =
        usersLastSeenInfo.mapValues {
            LastSeenViewState(it.value.email, it.value.status, it.value.client)
        }

    override suspend fun refreshUsersLastSeenInfo(emails: List<String>, errorHandler: AccessErrorExceptionHandler, networkErrorHandler: AccessNetworkErrorHandler) {
        // When the feature is off, nothing is loaded, cached or notified.
        if (isFeatureEnabled()) {
            val usersLastSeenCommandFuture = dataManager.loadUsersLastSeen(dataManager.currentContext, emails)
            // Awaits the load command's future, then passes the result through the caller's error
            // and network interceptors before mapping it.
            val usersLastSeenInfo = InterceptorDelegate.from(usersLastSeenCommandFuture.future.await())
                    .applyInterceptor(ErrorInterceptor(errorHandler))
                    .mapInterceptor(NetworkInterceptor(networkErrorHandler, usersLastSeenCommandFuture.command))
                    .map { command ->
                        val result = command.result
                        // Only an OK status yields data; any other status maps to an empty result,
                        // which still reaches the cache and the listeners.
                        if (result is CommandStatus.OK<*>) {
                            result.data as UsersLastSeenInfo
                        } else {
                            return@map UsersLastSeenInfo(mapOf())
                        }
                    }
                    .value

            // The cache is written before listeners are notified, so a listener that reads
            // LastSeenCache sees the new entries.
            usersLastSeenInfo.let {
                (LastSeenCache.putAllLastSeenInfo(it.usersInfo))
                notifyOnRefreshLastSeenInfo(UsersLastSeenInfo(it.usersInfo))
            }
        } else {
            log.e("Feature users last seen info is disabled")
        }
    }

    override suspend fun getUsersLastSeenInfo(emails: List<String>): UsersLastSeenInfo {
        val usersInfo = mutableMapOf<String, LastSeenInfo>()
        val emailsForRefresh = mutableListOf<String>()
        // Duplicate emails collapse in the map but are added to the refresh list once per
        // occurrence.
        emails.forEach { email ->
            LastSeenCache.getLastSeenInfo(email).let { info ->
                if (info.isCacheValid()) {
                    usersInfo.put(email, info!!)
                } else {
                    /* For refresh */
                    emailsForRefresh.add(email)
                }
            }
        }
        log.e("Get users last seen info with = UsersInfo size${usersInfo.size} , Emails for refresh size = ${emailsForRefresh.size}")
        return UsersLastSeenInfo(usersInfo, emailsForRefresh)
    }

    private fun currentTimeMillis(): Long =
        System.currentTimeMillis()

    private fun loadCacheTimeMillis(): Long =
        TimeUnit.MINUTES.toMillis(configuration.getLastSeenConfig().getCacheTimeInMinutes())

    /**
     * An entry is valid when present and now is at most lastUpdateTimeInMs plus the lifetime:
     * updated at 1000000 ms with a 300000 ms lifetime, it stays valid through 1300000 ms; a
     * missing entry is never valid.
     */
    private fun LastSeenInfo?.isCacheValid(): Boolean =
        (this != null && currentTimeMillis() <= lastUpdateTimeInMs + cacheTimeMillis)

    override fun addListener(listener: LastSeenManager.UserLastSeenListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: LastSeenManager.UserLastSeenListener) {
        listeners.remove(listener)
    }

    /**
     * Refresh and display each need both the global feature flag and their own config switch.
     */
    override fun isRefreshEnabled(): Boolean =
        isFeatureEnabled() && configuration.getLastSeenConfig().isRefreshEnabled()

    override fun isDisplayEnabled(): Boolean =
        isFeatureEnabled() && configuration.getLastSeenConfig().isDisplayEnabled()

    fun isFeatureEnabled(): Boolean =
        configuration.getLastSeenConfig().isEnabled()
}
