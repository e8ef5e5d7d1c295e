/*
 * Connects Kotlin to the native offlinesearch library and passes SQLite change notifications on to
 * listeners. init loads the library, hands the database path and JSON config to native code, then
 * registers a global callback. Native calls are serialized on this object's lock. Row-change
 * events are buffered and delivered only on commit.
 */
package ru.pelraro.search.offlinesearch

import android.content.Context
import java.io.File
import java.util.Locale
import kotlin.jvm.JvmField
import org.sqlite.extensions.GlobalCallback

object MSInterop {
    private const val DATABASES = "databases"

    fun getDBPath(appContext: Context, name: String): String {
        val path = "${appContext.filesDir.path}${File.separator}$DATABASES${File.separator}"
        val dir = File(path)
        if (!dir.exists()) dir.mkdirs()
        return path + name
    }

    @Synchronized
    fun init(db_path: String, jsonCfg: String) {
        // This must run before ninit, because the external methods need the native library loaded.
        System.loadLibrary("offlinesearch");
        ninit(db_path, jsonCfg)
        GlobalCallback.callbacks["OFFLINE_SEARCH"] = Callbacker()
    }

    @Synchronized
    external private fun ninit(db_path: String, jsonCfg: String)

    fun query(q: String): Response { return query(Request(q)) }
    @Synchronized external fun query(req: Request?): Response
    @Synchronized external fun shutdown()

    // Events collected until the transaction is committed or rolled back
    internal val eventbuf = mutableListOf<EventData>()

    @JvmField val callbacks = mutableListOf<EventCallback>()

    private class Callbacker: GlobalCallback.Callback {

        override fun onEvent(type: GlobalCallback.EventType, args: Array<String>) {
            if (type == GlobalCallback.EventType.FUNCTION && args.size > 2) {

                // args[0] is the operation, args[1] the entity, and the rest form the row id, so
                // [insert, notes, 7, 2] gives rowid 7/2.
                eventbuf.add(EventData(
                    args[1],
                    args.drop(2).joinToString("/"),
                    when(args[0].lowercase(Locale.getDefault())) {
                        "insert" -> EventType.CREATE
                        "update" -> EventType.UPDATE
                        else -> EventType.DELETE
                    }
                ))

            } else if (type == GlobalCallback.EventType.COMMIT) {

                // Every buffered event goes to every callback, in buffer order.
                eventbuf.forEach { event -> callbacks.forEach { cb -> cb.invoke(event) } }

                eventbuf.clear()

            } else if (type == GlobalCallback.EventType.ROLLBACK) {

                // A rollback drops the pending events without notifying anyone.
                eventbuf.clear()

            }
        }
    }
}
