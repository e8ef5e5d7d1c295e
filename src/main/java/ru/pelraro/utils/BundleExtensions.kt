package ru.pelraro.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz) else getParcelable(key)

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? = getParcelableCompat(key, T::class.java)

/**
 * A set of strings kept as a Serializable.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun Bundle.getSerializableStringSet(key: String): Set<String>? = (getSerializable(key) as? Collection<String>)?.toSet()

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun Intent.getStringSetExtra(key: String): Set<String>? = (getSerializableExtra(key) as? Collection<String>)?.toSet()

fun Parcel.writeSerializableStringSet(set: Set<String>?) = writeSerializable(set?.let { HashSet(it) } as Serializable?)

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun Parcel.readSerializableStringSet(): Set<String>? = (readSerializable() as? Collection<String>)?.toSet()
