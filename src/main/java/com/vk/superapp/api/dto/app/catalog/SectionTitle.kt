/*
 * Holds a catalog section heading, meaning its text and an optional list of packed color ints,
 * built from JSON by parse or rebuilt from a Parcel through CREATOR. The parcel constructor reads
 * fields in the order writeToParcel writes them, first the title string and then an int array that
 * may be null.
 */
package com.vk.superapp.api.dto.app.catalog

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.hashutil.ParcelStrings
import kotlin.jvm.JvmField
import org.json.JSONObject

data class SectionTitle(
    val title: String,
    val colors: List<Int>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        ParcelStrings.readNonNullString(parcel, "parcel"),
        parcel.createIntArray()?.toList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null list is written as a null array and createIntArray gives null back, so a missing
        // list stays apart from an empty one.
        parcel.writeIntArray(colors?.toIntArray())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTitle> =
            object : Parcelable.Creator<SectionTitle> {

                override fun createFromParcel(source: Parcel): SectionTitle = SectionTitle(source)

                override fun newArray(size: Int): Array<SectionTitle?> = arrayOfNulls(size)

            }

        fun parse(json: JSONObject): SectionTitle {
            return SectionTitle(
                title = json.getString("value"),
                colors = json.optJSONArray("colors")?.let {
                    ArrayList<Int>(it.length()).apply {
                        for (i in 0 until it.length()) {
                            val color = it.getString(i)
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot read, so one bad entry fails the whole parse.
                            add(Color.parseColor(color))
                        }
                    }
                }
            )
        }
    }

}
