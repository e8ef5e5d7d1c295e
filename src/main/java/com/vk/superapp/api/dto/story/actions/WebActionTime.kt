/*
 * Holds the settings of a time sticker and converts them between a Serializer stream and JSON.
 * serializeTo and the Serializer constructor mirror each other field for field, and CREATOR
 * rebuilds instances through that constructor. toJson writes the fields out, and parse builds an
 * instance from JSON: it checks the style against allTimeStyles, defaults it to "date", and
 * rejects input that carries both a timestamp and a date string.
 */
package com.vk.superapp.api.dto.story.actions

import androidx.annotation.StringDef
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.WebStickerType
import org.json.JSONException
import org.json.JSONObject

/**
 * Extra data for [WebStickerType.TIME].
 *
 * @param style is one of [Companion.allTimeStyles].
 * @param timestampMs is timestamp in milliseconds.
 * @param title is title.
 * @param date is date string. Can't be passed together with [timestampMs].
 */
data class WebActionTime(
    val style: String,
    val timestampMs: Long?,
    val title: String? = null,
    val date: String? = null
) : StickerAction() {

    override val type: WebStickerType = WebStickerType.TIME

    /**
     * Reads the fields in exactly the order serializeTo writes them, so changing one side alone
     * breaks the stream. The style is forced non-null, so a null style string throws here.
     */
    constructor(s: Serializer) : this(
        s.readString()!!,
        s.readLongOpt(),
        s.readString(),
        s.readString()
    )

    override fun serializeTo(s: Serializer) {
        s.writeString(style)
        s.writeLongOpt(timestampMs)
        s.writeString(title)
        s.writeString(date)
    }

    /**
     * Null values are passed to put, and org.json then removes the key, so a missing timestamp,
     * title or date is left out of the output.
     */
    override fun toJson(): JSONObject? = JSONObject().apply {
        put("style", style)
        put("timestamp_ms", timestampMs)
        put("title", title)
        put("date", date)
    }

    companion object {
        const val STYLE_TIME_STICKER_BLACK = "black"
        const val STYLE_TIME_STICKER_WHITE = "white"
        const val STYLE_TIME_STICKER_GREEN = "green"
        const val STYLE_TIME_STICKER_TEXT = "text"
        const val STYLE_TIME_STICKER_DATE = "date"
        const val STYLE_TIME_STICKER_MEMORIES = "memories"

        @JvmField
        val CREATOR: Serializer.Creator<WebActionTime> = object : Serializer.Creator<WebActionTime> {
            override fun createFromSerializer(s: Serializer): WebActionTime? {
                return WebActionTime(s)
            }

            override fun newArray(size: Int): Array<WebActionTime?> {
                return arrayOfNulls(size)
            }
        }

        @StringDef(
            STYLE_TIME_STICKER_BLACK,
            STYLE_TIME_STICKER_WHITE,
            STYLE_TIME_STICKER_GREEN,
            STYLE_TIME_STICKER_TEXT,
            STYLE_TIME_STICKER_DATE,
            STYLE_TIME_STICKER_MEMORIES
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class TimeStickerStyle

        /**
         * The getter builds a new array on every access. parse checks the style against this
         * array, so a new style constant is only accepted once it is also listed here.
         */
        val allTimeStyles: Array<String>
            get() = arrayOf(
                STYLE_TIME_STICKER_BLACK,
                STYLE_TIME_STICKER_WHITE,
                STYLE_TIME_STICKER_GREEN,
                STYLE_TIME_STICKER_TEXT,
                STYLE_TIME_STICKER_DATE,
                STYLE_TIME_STICKER_MEMORIES
            )

        @Throws(JSONException::class)
        fun parse(json: JSONObject): WebActionTime {
            val defaultStyle = STYLE_TIME_STICKER_DATE
            val style = json.optString("style", defaultStyle)
            if (style !in allTimeStyles) {
                throw JSONException("Not supported style $style")
            }
            // -1 means "no timestamp". For example, {"timestamp_ms": 1700000000000} keeps that
            // value, while a missing key or an explicit -1 both become null.
            val defaultTimestamp = -1L
            val timestamp = json.optLong("timestamp_ms", defaultTimestamp)
            val timestampOrNull = if (timestamp == defaultTimestamp) null else timestamp
            val title = json.optString("title", null)
            val date = json.optString("date", null)
            // Throws only when both are present. For example, timestamp 5 with date "x" fails,
            // while a title alone, or neither value, passes.
            val isTimestampAndDateNonNull = timestampOrNull != null && date != null
            if (isTimestampAndDateNonNull) {
                throw JSONException("You can't pass both ")
            }
            return WebActionTime(style, timestampOrNull, title, date)
        }
    }
}
