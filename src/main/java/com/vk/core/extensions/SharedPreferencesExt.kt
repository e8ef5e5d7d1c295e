/*
 * Extension helpers over SharedPreferences for clearing, deleting whole files, and typed reads and
 * writes. Lists are written by set as JSON array strings and read back through fromJsonArray, so
 * both sides must agree on that format. Every write opens its own editor and calls apply, and the
 * plusAssign operators forward each pair to set in iteration order. A migration factory builds a
 * MigratingPrefs over an old and a new preference file.
 */
package com.vk.core.extensions

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.io.File
import org.json.JSONArray

fun SharedPreferences.clear() {
    edit().clear().apply()
}

/**
 * Both branches yield the Boolean from the delete call. Below API N the contents are cleared
 * first, then the backing XML under dataDir/shared_prefs is removed.
 */
fun Context.deletePref(name: String) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        deleteSharedPreferences(name)
    } else {
        getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()

        val dir = File(applicationInfo.dataDir, "shared_prefs")
        File(dir, "$name.xml").delete()
    }

/**
 * Copies elements in index order, so an empty array yields an empty list.
 */
fun JSONArray.fromJsonArray(): List<String> {
    val result = mutableListOf<String>()
    for (i in 0 until length()) {
        result.add(getString(i))
    }
    return result
}

fun SharedPreferences.get(name: String, default: Boolean): Boolean {
    return getBoolean(name, default)
}

operator fun SharedPreferences.plusAssign(values: Map<String, Any?>) {
    values.forEach {
        set(it.key, it.value)
    }
}

operator fun SharedPreferences.plusAssign(values: List<Pair<String, Any?>>) {
    values.forEach {
        set(it.first, it.second)
    }
}

/**
 * Dispatches on the runtime type. A null value goes through putString, which SharedPreferences
 * treats as removing the key. A list is stored as JSON text, for example listOf("a", "b") becomes
 * ["a","b"]. Set and list elements are cast to String.
 */
fun SharedPreferences.set(key: String, value: Any?) {
    when (value) {
        null -> {
            edit().putString(key, value as String?).apply()
        }
        is Boolean -> {
            edit().putBoolean(key, value).apply()
        }
        is String -> {
            edit().putString(key, value).apply()
        }
        is Int -> {
            edit().putInt(key, value).apply()
        }
        is Long -> {
            edit().putLong(key, value).apply()
        }
        is Float -> {
            edit().putFloat(key, value).apply()
        }
        is Set<*> -> {
            edit().putStringSet(key, value as Set<String>).apply()
        }
        is List<*> -> {
            edit().putString(key, JSONArray().also { array ->
                (value as List<String>).forEach {
                    array.put(it)
                }
            }.toString()).apply()
        }
        else -> throw IllegalArgumentException("Unsupported type for value=$value, key=$key")
    }
}

/**
 * All removals share one editor and one apply; with no keys nothing changes.
 */
fun SharedPreferences.clear(vararg keys: String) {
    edit().apply {
        keys.forEach {
            remove(it)
        }
    }.apply()
}

// Reads a value of type T with a type-specific default; lists are stored as JSON arrays
inline operator fun <reified T> SharedPreferences.get(name: String) : T {
    return when {
        T::class == Boolean::class -> getBoolean(name, false)
        T::class == String::class -> getString(name, "")
        T::class == Long::class -> getLong(name, 0L)
        T::class == Int::class -> getInt(name, 0)
        T::class == Float::class -> getFloat(name, 0F)
        T::class == Set::class -> getStringSet(name, setOf())
        // A missing key falls back to "[]", giving an empty list.
        T::class == List::class -> JSONArray(getString(name, "[]")).fromJsonArray()
        else -> throw IllegalArgumentException("Unsupported type for key=$name! ${T::class}")
    } as T
}

fun Context.prefs(migrationParams: ((PrefMigration.Builder) -> PrefMigration)): SharedPreferences {
    val builder = PrefMigration.Builder()
    // The lambda's return value is ignored, and only the mutated builder is built.
    migrationParams.invoke(builder)
    val migration = builder.build()

    val oldPrefs = prefs(migration.oldFileName)
    val newPrefs = prefs(migration.newFileName)

    // Keyed by oldKey; with duplicate old keys, toMap keeps the last entry.
    val valueMigrations = migration.values.map {
        it.oldKey to it
    }.toMap()

    return MigratingPrefs(valueMigrations, migration, oldPrefs, newPrefs)
}

fun Context.prefs(name: String?, mode: Int = Context.MODE_PRIVATE): SharedPreferences {
    return getSharedPreferences(name, mode)
}
