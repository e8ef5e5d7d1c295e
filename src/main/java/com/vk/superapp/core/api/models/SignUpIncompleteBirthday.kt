/*
 * Holds a birthday whose day, month or year may each be missing, and restores it from Serializer
 * streams or from JSON.
 */
package com.vk.superapp.core.api.models

import com.vk.core.serialize.Serializer
import org.json.JSONObject

data class SignUpIncompleteBirthday(
    val day: Int? = null,
    val month: Int? = null,
    val year: Int? = null
) : Serializer.StreamParcelableAdapter() {

    /**
     * Writes day, month and year in that order, and createFromSerializer reads them back by
     * position, so both sides must keep the same order.
     */
    override fun serializeTo(s: Serializer) {
        s.writeIntOpt(day)
        s.writeIntOpt(month)
        s.writeIntOpt(year)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<SignUpIncompleteBirthday> {
            override fun createFromSerializer(s: Serializer) = SignUpIncompleteBirthday(
                s.readIntOpt(),
                s.readIntOpt(),
                s.readIntOpt(),
            )

            // Array factory required by the Creator contract, with every slot starting as null.
            override fun newArray(size: Int) = arrayOfNulls<SignUpIncompleteBirthday>(size)
        }

        // A value of -1 means the field is absent
        @JvmStatic
        fun parse(json: JSONObject) = SignUpIncompleteBirthday(
            day = json.optInt("day", -1).takeIf { it != -1 },
            month = json.optInt("month", -1).takeIf { it != -1 },
            year = json.optInt("year", -1).takeIf { it != -1 },
        )
    }

}
