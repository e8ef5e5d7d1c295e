/*
 * Measures how many bytes a Bundle takes when written to a Parcel, per key and in total, leaving
 * out keys that any ignore pattern matches. measureBundle wraps each kept entry in a one-entry
 * Bundle through bundleOfSafe and sizes it with parcelSize. It then sizes a stripped copy to get
 * the total.
 */
package ru.pelraro.utils

import android.os.Bundle
import android.os.Parcel
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

data class BundleSize(
    private val map: Map<String, Int>,
    val totalSize: Int
) {
    /**
     * With no measured keys these fall back to "none" and -1. On equal sizes, maxByOrNull keeps
     * the first entry in map order.
     */
    val largestKey = map.maxByOrNull(Map.Entry<String, Int>::value)?.key ?: "none"
    val largestSize = map.maxByOrNull(Map.Entry<String, Int>::value)?.value ?: -1

    companion object {
        private fun removeIgnoredKeysAndMeasure(bundleToMeasure: Bundle, ignoredKeys: List<Pattern>): Int {
            val keysToRemove = bundleToMeasure.keySet()
                .filter { key -> ignoredKeys.any { p -> p.matcher(key).find() } }
            keysToRemove.forEach { key -> bundleToMeasure.remove(key) }
            return parcelSize(bundleToMeasure)
        }

        // Measures every key that no pattern matches, and the whole bundle without the ignored keys
        fun measureBundle(bundle: Bundle, ignoredKeys: List<Pattern>): BundleSize {
            val keys = bundle.keySet()
                .filter { key -> ignoredKeys.none { p -> p.matcher(key).find() } }

            val mapping: Map<String, Int> = keys.map { key ->
                val item = key to bundle[key]
                // Each size also carries its own Bundle header. A value that bundleOfSafe skips is
                // measured as an empty Bundle.
                key to parcelSize(bundleOfSafe(item))
            }.toMap()

            // Ignored keys are removed from a copy, so the caller's bundle is left unchanged.
            val bundleCopy = Bundle().also { it.putAll(bundle) }
            return BundleSize(mapping, removeIgnoredKeysAndMeasure(bundleCopy, ignoredKeys))
        }

        @JvmStatic
        fun parcelSize(bundle: Any): Int {
            val parcel = Parcel.obtain()
            return try {
                parcel.writeValue(bundle)
                parcel.dataSize()
            } finally {
                // The Parcel is recycled even if writeValue throws.
                parcel.recycle()
            }
        }
    }
}
