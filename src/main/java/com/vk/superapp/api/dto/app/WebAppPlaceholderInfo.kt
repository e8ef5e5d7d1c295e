/*
 * Carries the title, subtitle and reason for a placeholder shown in place of a web app. It is
 * created from JSON through parse or restored from a Parcel. In both formats the reason travels as
 * its integer code, and Reason.findByCode maps codes back to entries, returning UNKNOWN for any
 * unlisted code.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebAppPlaceholderInfo(
    val title: String,
    val subtitle: String,
    val reason: Reason
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null title or subtitle throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Reason.findByCode(parcel.readInt())
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(reason.code)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Reason(val code: Int) {
        UNKNOWN(0),
        NOT_AVAILABLE(1),
        BLOCKED(2);

        companion object {
            /**
             * Scans the three entries in order; for example, code 2 gives BLOCKED and code 5 gives
             * UNKNOWN.
             */
            fun findByCode(code: Int): Reason {
                for (reason in values()) {
                    if (reason.code == code) return reason
                }

                return UNKNOWN
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WebAppPlaceholderInfo> {
        @JvmStatic
        fun parse(jsonObject: JSONObject): WebAppPlaceholderInfo {
            val title = jsonObject.optString("title")
            val subtitle = jsonObject.optString("subtitle")
            val reason = jsonObject.optInt("reason", 0).let {
                Reason.findByCode(it)
            }

            return WebAppPlaceholderInfo(title, subtitle, reason)
        }

        override fun createFromParcel(parcel: Parcel): WebAppPlaceholderInfo {
            return WebAppPlaceholderInfo(parcel)
        }

        override fun newArray(size: Int): Array<WebAppPlaceholderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
