package com.vk.core.extensions

import android.graphics.Color
import android.net.Uri
import java.util.Locale

fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this

fun String.toUri(): Uri = Uri.parse(this)

fun String.toLowerCaseDefault(): String = lowercase(Locale.getDefault())

fun Boolean.toInt(): Int = if (this) 1 else 0

/** The color of "#rrggbb"-like text; 0 when it cannot be read. */
@JvmName("colorFromString")
fun getColorFromString(color: String?): Int = color?.getColorFromString() ?: 0

fun String.getColorFromString(): Int = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    0
}
