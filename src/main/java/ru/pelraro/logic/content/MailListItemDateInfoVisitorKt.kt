/*
 * Shared date helpers: a yyyy-MM-dd formatter and a Long extension that gives the whole days since
 * a millisecond timestamp as a string. The count is truncated, so a time 36 hours ago yields "1",
 * and a future time less than a day ahead yields "0".
 */
@file:JvmName("MailListItemDateInfoVisitorKt")

package ru.pelraro.logic.content

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private fun formatElapsedTime(itemTime: Long): String =
    (System.currentTimeMillis() - itemTime).toDuration(DurationUnit.MILLISECONDS).inWholeDays.toInt().toString()

val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

fun Long.formatItemTime(): String = formatElapsedTime(this)
