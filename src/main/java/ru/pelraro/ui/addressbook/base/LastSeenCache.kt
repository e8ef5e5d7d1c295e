/*
 * Holds last seen info per email in a process-wide concurrent map that readers and the refresh
 * path share.
 */
package ru.pelraro.ui.addressbook.base

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import ru.pelraro.ui.addressbook.model.LastSeenInfo
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Cache for all LastSeen in the address book.
 */
@LogConfig(logLevel = Level.V, logTag = "LastSeenCache")
object LastSeenCache {
    private val log = Log.getLog(LastSeenCache::class.java)
    private val cache = ConcurrentHashMap<String, LastSeenInfo>()

    @JvmStatic
    fun clearLastSeenInfo() {
        log.v("clearLastSeenInfo")
        cache.clear()
    }

    /**
     * Returns the live map itself, so later puts and clears show through it.
     */
    fun getAll(): Map<String, LastSeenInfo> = cache

    fun getLastSeenInfo(email: String): LastSeenInfo? = cache[email]

    /**
     * Entries for emails already present are overwritten.
     */
    fun putAllLastSeenInfo(usersInfo: Map<String, LastSeenInfo>) {
        cache.putAll(usersInfo)
    }
}
