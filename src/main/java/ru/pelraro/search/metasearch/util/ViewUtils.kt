/*
 * Builds display text and icons for dates, relative times, file sizes and file names, and finds
 * where search words occur in a text. Strings and plurals come from the given context's resources,
 * and date patterns use the default locale.
 */
package ru.pelraro.search.metasearch.util

import android.content.Context
import androidx.annotation.DrawableRes
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.HighlightTextCoordinates
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ViewUtils(private val context: Context) {
    /**
     * Reused by formatDate for same-year dates; its locale is fixed when this ViewUtils is
     * created.
     */
    private val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

    /**
     * Compares the timestamp's year with the current year: another year gives the locale's short
     * date style, while the same year gives day plus abbreviated month.
     */
    fun formatDate(timestamp: Long): String {
        val date = Calendar.getInstance().apply { timeInMillis = timestamp }
        val year = Calendar.getInstance().get(Calendar.YEAR)

        return if (year != date.get(Calendar.YEAR)) {
            DateFormat.getDateInstance(DateFormat.SHORT).format(timestamp)
        } else {
            dateFormat.format(timestamp)
        }
    }

    /**
     * Works on whole truncated units of the difference. For example, 90 minutes gives 1 hour (days
     * is 0), 30 hours gives days == 1, and 3 days uses the day plural. A publication time in the
     * future gives a negative difference and falls into the first branch.
     */
    fun formatRelativeTime(publicationTimestamp: Long, currentTimestamp: Long = System.currentTimeMillis()): String {

        val timeDifference = currentTimestamp - publicationTimestamp

        val minutesDifference = TimeUnit.MILLISECONDS.toMinutes(timeDifference)
        val hoursDifference = TimeUnit.MILLISECONDS.toHours(timeDifference)
        val daysDifference = TimeUnit.MILLISECONDS.toDays(timeDifference)

        // отображаем модификатор "Только что"
        if (minutesDifference < 5) {
            return context.getString(R.string.x)
        }

        // отображаем кол-во минут, прошедших с момента публикации (менее часа)
        if (minutesDifference < 60) {
            // The quantity passed to plural selection is the Int value, while the Long is the
            // format argument.
            return context.resources.getQuantityString(R.plurals.c, minutesDifference.toInt(), minutesDifference) + " ${ context.getString(R.string.w) }"
        }

        // отображаем кол-во часов, прошедших с момента публикации (менее 1 суток)
        if (daysDifference == 0L) {
            return context.resources.getQuantityString(R.plurals.b, hoursDifference.toInt(), hoursDifference) + " ${ context.getString(R.string.w) }"
        }

        // отображаем модификатор "Вчера" (если сутки назад)
        if (daysDifference == 1L) {
            return context.getString(R.string.y)
        }

        // отображаем кол-во дней, прошедших с момента публикации (менее 7 дней)
        if (daysDifference < 7L) {
            return context.resources.getQuantityString(R.plurals.a, daysDifference.toInt(), daysDifference) + " ${ context.getString(R.string.w) }"
        }

        // отображаем дату публикации (день и месяц, либо месяц и год, если год другой)
        val currentDate = Calendar.getInstance().apply { timeInMillis = currentTimestamp }
        val publicationDate = Calendar.getInstance().apply { timeInMillis = publicationTimestamp }
        // Reached only at 7 or more days: the same calendar year shows day and month, and another
        // year shows month and year.
        val dateFormatPattern = if (currentDate.get(Calendar.YEAR) == publicationDate.get(Calendar.YEAR)) "dd MMM" else "MMM yyyy"
        return SimpleDateFormat(dateFormatPattern, Locale.getDefault()).format(publicationDate.time)
    }

    /**
     * Divides by 1024, then 1048576, then 1073741824, and stops at the first quotient below 1000,
     * or at the largest unit. For example, 1500000 bytes gives 1464.8 for the first unit, so it
     * moves on to 1500000/1048576 = 1.43 with the middle unit. 500 bytes stays in the first unit
     * as 0.49.
     */
    fun formatFileSize(sizeBytes: Long, timestamp: Long?): String {
        val outputDateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
        // The date suffix is added only when a timestamp is given, and is formatted in a new
        // formatter on each call.
        val formattedTime = timestamp?.let { outputDateFormat.format(Date(it)) }

        val sizes = arrayOf(1024, 1048576, 1073741824)
        var resultSize = 0.0
        var measure = ""
        for (size in sizes) {
            resultSize = sizeBytes.toDouble() / size
            if (resultSize < 1000 || size == 1073741824) {
                measure =
                    when (size) {
                        1024 -> context.getString(R.string.f)
                        1048576 -> context.getString(R.string.g)
                        else -> context.getString(R.string.e)
                    }
                break
            }
        }

        // Fewer decimals as the value grows: 1.4305 keeps 2 (1.43), 14.3 keeps 1, and 143.2 keeps
        // 0.
        val scale = when {
            resultSize < 10 -> 2
            resultSize < 100 -> 1
            else -> 0
        }
        // BigDecimal(Double) takes the exact binary value of the double, then rounds half up at
        // the chosen scale.
        val newSize = BigDecimal(resultSize).setScale(scale, RoundingMode.HALF_UP).toDouble()

        val intDouble = newSize.toInt()
        // Whole results drop the ".0" (2.0 prints as "2"); others print via Double.toString, so
        // 1.50 appears as "1.5".
        val doubleFormat = if (newSize - intDouble == 0.0) {
            intDouble.toString()
        } else {
            newSize.toString()
        }

        val result = "$doubleFormat $measure"
        return if (formattedTime != null) {
            "$result, $formattedTime"
        } else {
            result
        }
    }

    @DrawableRes
    fun getFileIcon(filename: String, isDirective: Boolean): Int {
        return if (isDirective) {
            R.drawable.C
        } else {
            // Takes the text after the last dot, lowercased: "Photo.JPG" gives "jpg" and
            // "a.tar.gz" gives "gz". No dot, or a trailing dot, gives "noExtension", which matches
            // no case and falls to the default icon.
            val ext = filename.lastIndexOf('.').let { index ->
                if (index == -1 || index == filename.lastIndex) "noExtension"
                else filename.substring(index + 1).lowercase(Locale.getDefault())
            }
            getExtensionIcon(ext)
        }
    }

    @DrawableRes
    private fun getExtensionIcon(ext: String): Int = when (ext) {
        "a", "7z", "iso", "rar", "tar", "zip", "ar" -> R.drawable.f
        "aac", "au", "flac", "mp3", "wav", "wma", "aiff", "pcm" -> R.drawable.g
        "apk", "aar" -> R.drawable.e
        "avi", "flv", "mkv", "mov", "mp4", "wmv", "ts", "mpg", "avc", "f4v", "264", "265", "3gp", "3g2", "divx", "m2ts", "ogv", "mxf", "vob", "m4v", "asf", "m2v", "3gpp", "3gpp2", "hevc", "mpeg", "webm", "qt", "mk3d", "matroska" -> R.drawable.z
        "xls", "xlsx" -> R.drawable.A
        "xml" -> R.drawable.B
        "eml", "emlx", "mbox", "msg" -> R.drawable.p
        "epub", "azw3", "azw", "mobi", "fb2" -> R.drawable.k
        "exe" -> R.drawable.l
        "html" -> R.drawable.m
        "docx", "doc" -> R.drawable.j
        "ics" -> R.drawable.h
        "vcf" -> R.drawable.i
        "json" -> R.drawable.o
        "jpg", "jpe", "jpeg", "tiff", "mpo", "heic", "heif", "apng", "png", "webp", "ico", "tif", "gif" -> R.drawable.n
        "numbers", "csv", "odp", "otp", "pages" -> R.drawable.v
        "cr2", "dng", "nrw", "nef", "arw", "sr2" -> R.drawable.n
        "net", "ovpn", "vpn", "cnf" -> R.drawable.r
        "key", "rtf", "txt" -> R.drawable.y
        "pdf" -> R.drawable.s
        "ps" -> R.drawable.w
        "ppt", "pptx" -> R.drawable.u
        "asx", "wpl", "mpcpl", "pls", "playlist" -> R.drawable.t
        "psd" -> R.drawable.w
        "md" -> R.drawable.q
        "rb" -> R.drawable.x
        else -> R.drawable.d
    }

    /**
     * Splits the highlight text on single spaces and records only the first case-insensitive
     * occurrence of each word as start and start plus word length. For example, text "Hello world"
     * with "world" gives (6, 11). A word that is repeated in the highlight text adds the same pair
     * again.
     */
    fun findHighlights(text: String, highlightedText: String): List<HighlightTextCoordinates> {
        val highlightTextsList = highlightedText.split(" ")
        val coordinatesList: ArrayList<HighlightTextCoordinates> = ArrayList()
        highlightTextsList.forEach() {
            if (text.contains(it, true)) {
                val indexHighlight = text.indexOf(it, 0, true)
                coordinatesList.add(HighlightTextCoordinates(indexHighlight, indexHighlight + it.length))
            }
        }
        return coordinatesList
    }

    companion object
}
