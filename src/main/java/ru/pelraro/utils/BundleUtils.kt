/*
 * Converts key/value pairs into a Bundle by choosing the typed put method that fits each value's
 * runtime class. bundleOf and bundleOfSafe share buildBundle. They differ only for a non-array
 * value that no branch accepts: bundleOf throws IllegalArgumentException, while bundleOfSafe
 * leaves that key out.
 */
package ru.pelraro.utils

import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * The Bundle is created with capacity pairs.size. A repeated key is simply put again, so the later
 * pair wins.
 */
private fun buildBundle(safe: Boolean, vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).also {
    // Branches are tried top to bottom, so their order decides the put method. A Bundle reaches
    // putBundle before the Parcelable branch, and a String goes through putCharSequence. Any
    // object array reaches the Array branch before the broader Serializable check.
    pairs.forEach { (key, value) ->
        when (value) {
            // A null value is stored as a null String under its key.
            null -> it.putString(key, null)

            // Scalars
            is Boolean -> it.putBoolean(key, value)
            is Byte -> it.putByte(key, value)
            is Char -> it.putChar(key, value)
            is Double -> it.putDouble(key, value)
            is Float -> it.putFloat(key, value)
            is Int -> it.putInt(key, value)
            is Long -> it.putLong(key, value)
            is Short -> it.putShort(key, value)

            // References
            is Bundle -> it.putBundle(key, value)
            is CharSequence -> it.putCharSequence(key, value)
            is Parcelable -> it.putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> it.putBooleanArray(key, value)
            is ByteArray -> it.putByteArray(key, value)
            is CharArray -> it.putCharArray(key, value)
            is DoubleArray -> it.putDoubleArray(key, value)
            is FloatArray -> it.putFloatArray(key, value)
            is IntArray -> it.putIntArray(key, value)
            is LongArray -> it.putLongArray(key, value)
            is ShortArray -> it.putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                // The array's declared element type decides the put, not its contents. For
                // example, arrayOf("a") has component type String and uses putStringArray.
                val valueType = value::class.java.componentType as Class<*>
                when {
                    Parcelable::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        it.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    // String is tested before CharSequence because every String is also a
                    // CharSequence.
                    String::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        it.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        it.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    Serializable::class.java.isAssignableFrom(valueType) -> {
                        it.putSerializable(key, value as Serializable)
                    }
                    else -> {
                        // This throw does not check safe. An array whose element type none of the
                        // checks match, such as Array<Any>, throws from bundleOfSafe too.
                        throw IllegalArgumentException(
                            "Illegal value array type ${valueType.canonicalName} for key " +
                                "\"$key\"")
                    }
                }
            }

            is Serializable -> it.putSerializable(key, value)

            is Size -> it.putSize(key, value)
            is SizeF -> it.putSizeF(key, value)

            else -> {
                if (!safe) throw IllegalArgumentException(
                    "Illegal value type ${value.javaClass.canonicalName} for key " +
                        "\"$key\"")
            }
        }
    }
}

/**
 * Builds new [Bundle] from the given key/value pairs.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = buildBundle(false, *pairs)

// Like bundleOf, but skips values of unsupported types instead of throwing
fun bundleOfSafe(vararg pairs: Pair<String, Any?>): Bundle = buildBundle(true, *pairs)
