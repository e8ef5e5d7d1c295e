/*
 * Holds a calendar push action as per-language text, a payload, an Action kind and a Style, and
 * can be passed through a Parcel.
 */
package ru.pelraro.util.push.calendar

import android.os.Parcel
import android.os.Parcelable
import ru.pelraro.util.push.calendar.payload.Payload
import java.util.HashMap
import java.util.Locale

data class CalendarAction(
    val text: Map<String, String>,
    val payload: Payload,
    val action: Action,
    val style: Style
): Parcelable {

    /**
     * Looks up the text under the device's three-letter ISO language code and falls back to the
     * DEFAULT_LOCALE_KEY entry. The result is null when neither key is present.
     */
    val localizedText: String?
        get() {
            val defaultText = text[DEFAULT_LOCALE_KEY]
            val iso3Language = Locale.getDefault().isO3Language
            return text[iso3Language] ?: defaultText
        }

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one order without the
     * other breaks unparceling. The casts assume the payload and style were written as
     * Serializable objects.
     */
    constructor(parcel: Parcel) : this(
        HashMap<String, String>().apply { parcel.readMap(this, String::class.java.classLoader) },
        parcel.readSerializable() as Payload,
        parcel.readSerializable() as Action,
        parcel.readSerializable() as Style,
    )

    /**
     * Text is written as a plain map, and the other three fields are written as Serializable
     * objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMap(text)
        parcel.writeSerializable(payload)
        parcel.writeSerializable(action)
        parcel.writeSerializable(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarAction> {

        private const val DEFAULT_LOCALE_KEY = "rus"

        override fun createFromParcel(parcel: Parcel): CalendarAction {
            return CalendarAction(parcel)
        }

        override fun newArray(size: Int): Array<CalendarAction?> {
            return arrayOfNulls(size)
        }
    }
}
