/*
 * Wraps another toggle source and, after repeated crashes, swaps its toggle set for a stored
 * stable one. Each getUpdates call zips the wrapped source's first result with the persisted
 * stable set and a copy of the live set, then resolveStorage picks one of them using the crash
 * detector and the versions kept in AutoFeatureDisablingSettings. Three FeatureStorageImpl stores
 * share one repository: the live store is only read here, while the last-used and stable copies
 * are rewritten as versions run without crashes. Versions that reached the crash limit are
 * recorded as dangerous and are never written as the stable set.
 */
package com.vk.toggle.disabler

import android.annotation.SuppressLint
import com.vk.log.L
import com.vk.toggle.FeatureManager.FeatureUpdateSource
import com.vk.toggle.FeatureManager.SupportedToggles
import com.vk.toggle.internal.storage.FeatureRepository
import com.vk.toggle.internal.storage.FeatureStorageImpl
import io.reactivex.rxjava3.core.Observable
import java.util.Arrays
import org.json.JSONObject

/**
 * Feature source that disables toggles if crash occurs. <br>
 * Before any usage you should setup it with [AutoFeatureDisablingSettings]. Also you can add reporter; [AutoFeatureDisablingReporter]. <br>
 * Detection and reset crash engine from [AutoFeatureDisablingDetector].
 *
 * NOTE: shared preferences write sync to disk.
 */
@SuppressLint("ApplySharedPref")
class AutoFeatureDisablingSource(
    storageName: String,
    private val featureSource: FeatureUpdateSource,
    private val crashDetector: AutoFeatureDisablingDetector,
    private val settings: AutoFeatureDisablingSettings,
    private val statReporter: AutoFeatureDisablingReporter?,
    storageDbProvider: Lazy<FeatureRepository>,
) : FeatureUpdateSource {

    /**
     * The stores are told apart only by name prefix: the live set, its last-used copy (last_used_)
     * and the set kept as stable (stable_).
     */
    private val storage = FeatureStorageImpl(storageName, storageDbProvider)
    private val penultimateStorage = FeatureStorageImpl("last_used_$storageName", storageDbProvider)
    private val fallbackStorage = FeatureStorageImpl("stable_$storageName", storageDbProvider)

    /**
     * The read runs on subscription, and the returned version is whatever the stable store holds,
     * so an empty store gives an empty map with its stored version.
     */
    private fun loadFallbackObservable(): Observable<MemoryFeatureStorage> {
        return Observable.fromCallable {
            L.d(LOG_TAG, "Reading fallback storage")
            val storage = hashMapOf<String, JSONObject>()
            fallbackStorage.readForEach {
                storage[it.key] = JSONObject(it.value)
            }
            L.d(LOG_TAG, "Fallback storage size = ${storage.size}, version = ${fallbackStorage.version}")
            MemoryFeatureStorage(
                version = fallbackStorage.version,
                features = storage,
            )
        }
    }

    /**
     * Replaces the last-used store with the live store's current entries, hash and version, and
     * returns the same entries in memory, so the last-used copy matches the live set as it stood
     * when the update was requested.
     */
    private fun loadPenultimateObservable(): Observable<MemoryFeatureStorage> {
        return Observable.fromCallable {
            val storage = hashMapOf<String, JSONObject>()
            penultimateStorage.removeAll()
            val writeToPenultimate = { name: String, content: String ->
                penultimateStorage.write(name, content)
            }
            // this.storage is the live store; the bare name inside this lambda is the local map.
            this.storage.readForEach {
                writeToPenultimate(it.key, it.value)
                storage[it.key] = JSONObject(it.value)
            }
            penultimateStorage.hash = this.storage.hash
            penultimateStorage.version = this.storage.version
            L.d(LOG_TAG, "Penultimate storage size = ${storage.size}, version = ${penultimateStorage.version}")
            MemoryFeatureStorage(
                version = penultimateStorage.version,
                features = storage,
            )
        }
    }

    /**
     * Emits at most once: each fromCallable source yields a single item, so zip pairs only the
     * wrapped source's first result with them. Resolving also writes settings and stores as a side
     * effect.
     */
    override fun getUpdates(features: SupportedToggles): Observable<SupportedToggles> {
        return Observable.zip(
            featureSource.getUpdates(features).map { it.toStorage() },
            loadFallbackObservable(),
            loadPenultimateObservable(),
            { server, stable, penultimate ->
                StorageSnapshot(
                    server = server,
                    fallback = stable,
                    penultimate = penultimate,
                )
            }
        )
            .map {
                L.d(LOG_TAG, "Server features set has ${it.server.features.size} items and ${it.server.version} version.")
                it
            }
            .map(::resolveStorage)
            .map {
                L.d(LOG_TAG, "Final features set has ${it.features.size} items and ${it.version} version.")
                it
            }
            .map { SupportedToggles(it.version, it.toList()) }
    }

    /**
     * Clears the crash state and both derived stores; the live store is left as it is.
     */
    override fun reset() {
        crashDetector.reset()
        penultimateStorage.removeAll()
        fallbackStorage.removeAll()
    }

    /**
     * Picks the set to expose and updates settings along the way. lastRemoteVersion is overwritten
     * with the server version on every path, so each branch compares against the version seen on
     * the previous call. Example: start 5, lastRemote 7, server 7, crash limit reached, stable 6
     * not dangerous gives stable 6 and marks 7 dangerous; on the next call with no crash and
     * server still 7, isFallback and that mark keep returning stable 6.
     */
    private fun resolveStorage(storageSnapshot: StorageSnapshot): MemoryFeatureStorage {
        val resultStorage: MemoryFeatureStorage

        val serverStorage = storageSnapshot.server
        val fallbackStorage = storageSnapshot.fallback
        val penultimateStorage = storageSnapshot.penultimate

        // server config is required
        // we just do fill, and remembers it
        if (settings.startToggleVersion <= 0 && serverStorage.version > 0) {
            L.d(LOG_TAG, "startToggleVersion is less or equals 0 - [${settings.startToggleVersion}], try to apply server version to it - [${serverStorage.version}].")
            // With both versions set to the server version, the next check matches and this first
            // server set is used without crash checks.
            settings.startToggleVersion = serverStorage.version
            settings.lastRemoteVersion = serverStorage.version
            updateFallback(
                penultimate = penultimateStorage,
                server = serverStorage,
            )
        }

        // new remote version is our start version,
        // we should do nothing for it
        if (settings.startToggleVersion == serverStorage.version) {
            L.d(LOG_TAG, "startToggleVersion ${settings.startToggleVersion} equals to storage.server.version ${serverStorage.version}, ignore checks and use server toggles")
            // Reaching the crash limit on the start version still marks lastRemoteVersion
            // dangerous, even though the server set is returned.
            if (crashDetector.hasMaxCrashCount()) {
                settings.addDangerousVersion(settings.lastRemoteVersion)
            }
            resultStorage = serverStorage
        } else {
            when {
                crashDetector.hasCrash() -> {
                    // Fall back only when the server has not moved since the crashing run, the
                    // crash limit is reached and the stable set is not itself marked dangerous.
                    if (settings.lastRemoteVersion == serverStorage.version
                        && crashDetector.hasMaxCrashCount()
                        && !settings.isDangerous(fallbackStorage.version)
                    ) {
                        L.d(LOG_TAG, "We have crash; trying to disable toggles; has reporter = ${statReporter != null}")
                        if (statReporter != null) {
                            L.d(LOG_TAG, "calculating diff")
                            // The report holds toggles that are new or changed in the last-used
                            // set compared to stable, which is what switching to stable turns off.
                            statReporter.featuresDisabled(diffFeatures(fallbackStorage, penultimateStorage))
                        }
                        resultStorage = fallbackStorage
                        settings.isFallback = true
                        // Marking the crashing version dangerous keeps it out of the stable store
                        // and lets the crash-free path keep serving stable while the server still
                        // sends it.
                        settings.addDangerousVersion(settings.lastRemoteVersion)
                    } else {
                        if (settings.isDangerous(fallbackStorage.version)) {
                            L.d(LOG_TAG, "Fallback has dangerous version - ${fallbackStorage.version}")
                        }
                        L.d(LOG_TAG, "We have crash, but maybe server version will fix it. " +
                                "Versions: [penultimate: ${penultimateStorage.version}] [server: ${serverStorage.version}]. " +
                                "Have reached crash - ${crashDetector.hasMaxCrashCount()}");
                        // Below the crash limit, or with a new server version, the server set is
                        // kept; the fallback state and danger mark are recorded only once the
                        // crash limit is reached.
                        resultStorage = serverStorage
                        if (crashDetector.hasMaxCrashCount()) {
                            settings.isFallback = true
                            settings.addDangerousVersion(settings.lastRemoteVersion)
                        }
                    }
                }
                else -> {
                    L.d(LOG_TAG, "There is no crash last time; engine = ${settings.isFallback}; server = ${serverStorage.version} penultimate = ${penultimateStorage.version}")
                    // Stay on stable only while fallback is active and the server still sends a
                    // version marked dangerous; a new, unmarked server version ends the fallback.
                    resultStorage = when {
                        settings.isFallback
                                && settings.isDangerous(serverStorage.version)
                                && !settings.isDangerous(fallbackStorage.version) -> {
                            L.d(LOG_TAG, "Server version may contain dangerous toggle; return stable")
                            fallbackStorage
                        }
                        else -> {
                            if (settings.lastRemoteVersion != serverStorage.version
                                && !settings.isDangerous(serverStorage.version)) {
                                L.d(LOG_TAG, "Updating stable storage with penultimate; applying server version")
                                // A new server version after a crash-free run promotes the
                                // last-used set, which just ran without crashing, to stable;
                                // writeFallback skips it if its version is dangerous.
                                writeFallback(penultimateStorage)
                                crashDetector.reset()
                                settings.isFallback = false
                            } else {
                                L.d(LOG_TAG, "Trying to apply server version")
                                // Same server version as before, or a dangerous one: stable is
                                // rebuilt from last-used plus server toggles, but only once per
                                // new app version.
                                updateFallback(
                                    penultimate = penultimateStorage,
                                    server = serverStorage,
                                )
                                crashDetector.reset()
                                settings.isFallback = false
                            }
                            serverStorage
                        }
                    }
                }
            }
        }
        settings.lastRemoteVersion = serverStorage.version
        L.d(LOG_TAG, "Set new last remote version = ${serverStorage.version}")
        return resultStorage
    }

    /**
     * Overwrites the stable store unless the set's version is dangerous; the store is cleared
     * first, so keys missing from the set do not survive.
     */
    private fun writeFallback(storage: MemoryFeatureStorage) {
        val dangerousVersions = settings.dangerousVersions
        if (!dangerousVersions.contains(storage.version)) {
            L.d(LOG_TAG, "Fallback will be updated; ${storage.version} not in dangerous [$dangerousVersions]")
            fallbackStorage.removeAll()
            // The hash covers only the key names, in HashMap iteration order, not the toggle
            // values.
            fallbackStorage.hash = Arrays.hashCode(storage.features.keys.toTypedArray()).toLong()
            fallbackStorage.version = storage.version
            storage.features.forEach { (key, json) ->
                fallbackStorage.write(key, json.toString())
            }
        } else {
            L.d(LOG_TAG, "Fallback will not be updated;")
        }
    }

    /**
     * Runs once per app version: isNewAppVersion is cleared before the dangerous check, so a
     * dangerous server version still uses up this app version's turn.
     */
    private fun updateFallback(penultimate: MemoryFeatureStorage, server: MemoryFeatureStorage) {
        if (!settings.isNewAppVersion) {
            L.d(LOG_TAG, "App version is old")
            return
        }
        settings.isNewAppVersion = false
        if (!settings.dangerousVersions.contains(server.version)) {
            // penultimate features overridden by server ones
            val storage = penultimate.features
            // Merges in place, so the snapshot's last-used map now also holds the server toggles,
            // with server values winning on shared keys. Example: last-used {a:1,b:2} and server
            // {b:3,c:4} give {a:1,b:3,c:4} at the server version.
            storage.putAll(server.features)
            val version = server.version
            writeFallback(
                MemoryFeatureStorage(
                    version = version,
                    features = storage,
                )
            )
        } else {
            L.d(LOG_TAG, "Fallback will not be updated;")
        }
    }

    private class StorageSnapshot(
        val fallback: MemoryFeatureStorage,
        val penultimate: MemoryFeatureStorage,
        val server: MemoryFeatureStorage,
    )

    companion object {
        const val LOG_TAG = "TOGGLE_DISABLER"

        /**
         * Converts the wrapped source's result into the key-to-JSON form, keeping its version.
         */
        private fun SupportedToggles.toStorage(): MemoryFeatureStorage {
            return MemoryFeatureStorage.from(version, toggles)
        }

        /**
         * Returns what last has that stable lacks: keys only in last, and shared keys whose JSON
         * differs, with last's values; keys only in stable are ignored. Example: stable {a:1,b:2},
         * last {b:3,c:4} gives {b:3,c:4}.
         */
        private fun diffFeatures(
            stable: MemoryFeatureStorage,
            last: MemoryFeatureStorage
        ): HashMap<String, JSONObject> {
            val result = hashMapOf<String, JSONObject>()
            val lastFeatures = last.features.keys
            val stableFeatures = stable.features.keys
            // An empty stable set gives an empty diff rather than every last-used toggle.
            if (stableFeatures.isEmpty()) {
                L.d(LOG_TAG, "diff is empty")
                return result
            }
            lastFeatures.subtract(stableFeatures).forEach {
                result[it] = last.features[it]!!
            }
            lastFeatures.intersect(stableFeatures).forEach {
                val fromStable = stable.features.getValue(it)
                val fromLast = last.features.getValue(it)
                // Values are compared by their serialized JSON text, not field by field.
                if (fromStable.toString() != fromLast.toString()) {
                    result[it] = fromLast
                }
            }
            L.d(LOG_TAG, "diff size = ${result.size}")
            return result
        }

    }
}
