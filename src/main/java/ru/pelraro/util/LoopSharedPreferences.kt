/*
 * Wraps a private SharedPreferences file as a size-capped store. Every put through LoopEditor
 * stores a string, or each set member, with "_timestamp_" and the current millis appended, and
 * every typed get reads that string back, strips the suffix and parses it. cleanUp, which callers
 * must invoke themselves, removes the oldest entries until only the Feature's keysLimit remain.
 * The Feature picks the file name and the limit, and instances come only from the companion
 * factories.
 */
package ru.pelraro.util

import android.content.Context
import android.content.SharedPreferences
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoopSharedPreferences", logLevel = Level.D)
class LoopSharedPreferences private constructor(context: Context, private val feature: Feature) : SharedPreferences {
    private val prefs: SharedPreferences = context.getSharedPreferences(feature.fileName, Context.MODE_PRIVATE)
    /**
     * Created once, so every edit() call returns this same editor and its single delegate; changes
     * from separate callers accumulate in one pending batch.
     */
    private val editor = LoopEditor()

    /**
     * With 510 entries in the list-plates file (limit 500), keysToDeleteCount is 10, the 10
     * entries with the oldest value timestamps are removed and committed synchronously, and the
     * result is CleanUpResult(510, 10). Inside with(prefs.all), edit() resolves to this class's
     * shared LoopEditor, so this commit also writes any puts still pending there.
     */
    fun cleanUp() = with(prefs.all) {
        if (size > feature.keysLimit) {
            val keysToDeleteCount = size - feature.keysLimit
            val keysSortedByTimestampOldestFirst = keys.sortedWith { first, second -> compareEntries(this, first, second) }.take(keysToDeleteCount)
            val deletingPrefs = edit()
            for (key in keysSortedByTimestampOldestFirst) {
                deletingPrefs.remove(key)
            }
            deletingPrefs.commit()
            CleanUpResult(size, keysToDeleteCount)
        } else CleanUpResult(size, 0)
    }

    /**
     * with(feature) is needed because compareTimestamps is a Feature member; the stored values are
     * compared, not the keys.
     */
    private fun compareEntries(map: Map<String, *>, first: String, second: String): Int {
        with(feature) {
            return compareTimestamps(map[first].toString(), map[second].toString())
        }
    }

    /**
     * Every put stores a string, so typed reads go through getString; "true_timestamp_42" strips
     * to "true", and any other text reads as false.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean =
            prefs.getString(key, null)
                    ?.let { feature.stripTimestampSuffix(it).toBoolean() }
                    ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float =
            prefs.getString(key, null)
                    ?.let { feature.stripTimestampSuffix(it).toFloat() }
                    ?: defValue


    /**
     * toInt throws NumberFormatException if the key was written through a different typed put, for
     * example "1.5" from putFloat.
     */
    override fun getInt(key: String?, defValue: Int): Int =
            prefs.getString(key, null)
                    ?.let { feature.stripTimestampSuffix(it).toInt() }
                    ?: defValue


    override fun getLong(key: String?, defValue: Long): Long =
            prefs.getString(key, null)
                    ?.let { feature.stripTimestampSuffix(it).toLong() }
                    ?: defValue

    /**
     * A stored literal string "null" also comes back as null, since the two cannot be told apart
     * after stripping.
     */
    override fun getString(key: String?, defValue: String?): String? {
        val stored = prefs.getString(key, null) ?: return defValue
        return feature.stripTimestampSuffix(stored)
                .let {
                    //That's not a mistake! We save null as string "null"
                    if (it == "null") null else it
                }
    }

    /**
     * When the key is missing, the defValues themselves pass through stripTimestampSuffix before
     * being returned.
     */
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): Set<String>? {
        return prefs.getStringSet(key, defValues)
                ?.map { feature.stripTimestampSuffix(it) }
                ?.toSet()
    }

    override fun contains(key: String?): Boolean = prefs.contains(key)

    override fun edit(): SharedPreferences.Editor {
        return editor
    }

    /**
     * cleanUp reads the underlying prefs.all directly and so does not reach this method.
     */
    override fun getAll(): MutableMap<String, *> {
        throw UnsupportedOperationException("Getting all preferences is not supported!")
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Turns every typed put into a delegate putString with a fresh timestamp suffix, so the stored
     * timestamp reflects the last write and sets the eviction order in cleanUp.
     */
    private inner class LoopEditor : SharedPreferences.Editor {
        private val delegate = prefs.edit()

        override fun putBoolean(key: String?, value: Boolean) = apply {
            delegate.putString(key, feature.addTimestampSuffix(value.toString()))
        }

        override fun putFloat(key: String?, value: Float) = apply {
            delegate.putString(key, feature.addTimestampSuffix(value.toString()))
        }

        override fun putInt(key: String?, value: Int) = apply {
            delegate.putString(key, feature.addTimestampSuffix(value.toString()))
        }

        override fun putLong(key: String?, value: Long) = apply {
            delegate.putString(key, feature.addTimestampSuffix(value.toString()))
        }

        /**
         * A null value becomes "null" via toString, which getString maps back to null.
         */
        override fun putString(key: String?, value: String?) = apply {
            delegate.putString(key, feature.addTimestampSuffix(value.toString()))
        }

        /**
         * Each member gets its own suffix; a null set is passed to the delegate as null.
         */
        override fun putStringSet(key: String?, values: MutableSet<String>?) = apply {
            delegate.putStringSet(key, values?.map { feature.addTimestampSuffix(it) }
                    ?.toSet())
        }

        override fun commit() = delegate.commit()

        override fun apply() = delegate.apply()

        override fun remove(key: String?) = delegate.remove(key)

        override fun clear() = delegate.clear()
    }

    /**
     * Each Feature fixes the prefs file and key cap and defines how the timestamp suffix is added,
     * stripped and compared.
     */
    private sealed class Feature(val fileName: String, val keysLimit: Int) {
        abstract fun compareTimestamps(str1: String?, str2: String?): Int
        abstract fun stripTimestampSuffix(stringWithSuffix: String): String

        abstract fun addTimestampSuffix(original: String): String

        open class RemoveEldestFeature(prefsFileName: String, keysLimit: Int) : Feature(prefsFileName, keysLimit) {
            private val timestampSuffix = "_timestamp_"

            /**
             * Values without the marker yield "" and sort before any timestamped value, so they
             * are evicted first. For example, "x_timestamp_90" against "y_timestamp_100" compares
             * 90 with 100 and returns a negative number.
             */
            override fun compareTimestamps(str1: String?, str2: String?): Int {
                val str1Time = str1?.substringAfterLast(timestampSuffix, "")
                val str2Time = str2?.substringAfterLast(timestampSuffix, "")
                return if (str1Time == str2Time) 0
                else if (str1Time.isNullOrBlank() && str2Time.isNullOrBlank()) 0
                else if (str1Time.isNullOrBlank()) -1
                else if (str2Time.isNullOrBlank()) 1
                else try {
                    // The comparison is numeric because, as strings, "100" would sort before "90";
                    // a non-numeric suffix logs a warning and falls back to string order.
                    str1Time.toLong().compareTo(str2Time.toLong())
                } catch (e: NumberFormatException) {
                    LOG.w("It should not happen!", e)
                    str1Time.compareTo(str2Time)
                }
            }

            override fun addTimestampSuffix(original: String): String {
                return "$original$timestampSuffix${System.currentTimeMillis()}"
            }

            /**
             * Cuts at the last occurrence, so "a_timestamp_b_timestamp_5" returns "a_timestamp_b",
             * and a string with no marker is returned unchanged.
             */
            override fun stripTimestampSuffix(stringWithSuffix: String): String {
                return stringWithSuffix.substringBeforeLast(timestampSuffix)
            }
        }

        /**
         * Each feature uses its own file: 500 keys for list plates, 100 for the phishing plate and
         * 1000 for fetched pushes.
         */
        class MailsListPlates : RemoveEldestFeature("mails_list_plates", 500)
        class MailPhishingPlate : RemoveEldestFeature("mail_phishing_plate", 100)
        class MailFetchedPushes : RemoveEldestFeature("mail_push_id_record", 1000)
    }

    /**
     * keysBeforeCleanUp is the entry count read before any deletion.
     */
    class CleanUpResult(val keysBeforeCleanUp: Int, val keysDeleted: Int)

    companion object {
        /**
         * Each call builds a new wrapper over the same named file, but each wrapper has its own
         * editor.
         */
        @JvmStatic
        fun forFetchedPushes(context: Context) = LoopSharedPreferences(context, Feature.MailFetchedPushes())

        @JvmStatic
        fun forPhishingPlates(context: Context) = LoopSharedPreferences(context, Feature.MailPhishingPlate())

        @JvmStatic
        fun forListPlates(context: Context) = LoopSharedPreferences(context, Feature.MailsListPlates())

        private val LOG = Log.getLog(LoopSharedPreferences::class.java)
    }
}
