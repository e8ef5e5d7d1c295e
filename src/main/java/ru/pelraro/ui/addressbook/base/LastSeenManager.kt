/*
 * Declares the last seen contract: read cached info per email, refresh stale entries from the
 * backend, turn info into view states, and notify registered listeners after each refresh.
 */
package ru.pelraro.ui.addressbook.base

import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.ui.addressbook.model.LastSeenInfo
import ru.pelraro.ui.addressbook.model.LastSeenViewState
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo

interface LastSeenManager {

    suspend fun toViewStates(usersLastSeenInfo: Map<String, LastSeenInfo>): Map<String, LastSeenViewState>

    /**
     * Loads lastSeenInfo for the given emails from the backend, stores it in the cache
     * and notifies the listeners.
     */
    suspend fun refreshUsersLastSeenInfo(emails: List<String>, errorHandler: AccessErrorExceptionHandler, networkErrorHandler: AccessNetworkErrorHandler)

    /**
     * Reads only from the cache, and emails without fresh entries come back for a later refresh
     * call.
     */
    suspend fun getUsersLastSeenInfo(emails: List<String>): UsersLastSeenInfo

    fun addListener(listener: UserLastSeenListener)

    fun removeListener(listener: UserLastSeenListener)

    fun isRefreshEnabled(): Boolean

    fun isDisplayEnabled(): Boolean

    /**
     * Receives each refreshed result.
     */
    interface UserLastSeenListener {
        fun onUsersLastSeenInfoUpdated(usersLastSeenInfo: UsersLastSeenInfo)
    }
}
