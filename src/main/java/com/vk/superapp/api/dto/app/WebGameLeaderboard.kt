/*
 * One leaderboard row: a user id, an optional profile, a value that counts either points or a
 * level, a place, and a flag telling which kind the value is. parse reads the user id, looks the
 * profile up in a caller-supplied map, and takes the value from the first non-empty of "points",
 * "level" and "score". place starts at 0 and is mutable, so it can be set after parsing. Parcel
 * writes and reads follow the same field order.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId
import com.vk.superapp.api.dto.user.WebUserShortInfo
import org.json.JSONException
import org.json.JSONObject

data class WebGameLeaderboard(
    val userProfile: WebUserShortInfo?,
    val userId: UserId,
    val intValue: Int,
    var place: Int = 0,
    val isPoints: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The profile may be null; the Parcel constructor reads it back without !!, while userId
        // is required non-null there.
        writeParcelable(userProfile, flags)
        writeParcelable(userId, 0)
        writeInt(intValue)
        writeInt(place)
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        writeByte(if (isPoints) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Folds profile (null as 0), userId, value, place and flag in order with multiplier 31, the
     * same fields equals compares.
     */
    override fun hashCode() = 31 * (
        31 * (31 * (31 * (userProfile?.hashCode() ?: 0) +
        userId.hashCode()) +
        intValue) +
        place) +
        (if (isPoints) 1 else 0)

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is WebGameLeaderboard -> return false
            userProfile != other.userProfile -> return false
            userId != other.userId -> return false
            intValue != other.intValue -> return false
            place != other.place -> return false
            isPoints != other.isPoints -> return false
        }
        return true
    }

    override fun toString() = "WebGameLeaderboard(userProfile=$userProfile, userId=$userId, intValue=$intValue, place=$place, isPoints=$isPoints)"

    /**
     * Derives userId from the profile's id and leaves place at its default of 0.
     */
    constructor(
        userProfile: WebUserShortInfo,
        pointsOrLevel: Int,
        isPoints: Boolean
    ) : this(
        userProfile = userProfile,
        userId = userProfile.id,
        intValue = pointsOrLevel,
        isPoints = isPoints
    )

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebUserShortInfo::class.java.classLoader),
        parcel.readParcelable(UserId::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * The companion object itself serves as the Parcelable CREATOR, so no separate CREATOR field
     * is declared.
     */
    companion object CREATOR : Parcelable.Creator<WebGameLeaderboard> {
        override fun createFromParcel(parcel: Parcel) = WebGameLeaderboard(parcel)

        override fun newArray(size: Int) = arrayOfNulls<WebGameLeaderboard>(size)

        private val userIdKey = "user_id"

        private val pointsKey = "points"

        private val levelKey = "level"

        private val scoreKey = "score"

        @Throws(JSONException::class)
        fun parse(json: JSONObject, profiles: Map<UserId, WebUserShortInfo>): WebGameLeaderboard {
            val userId = json.getLong(userIdKey).toUserId()
            val points = json.optString(pointsKey)
            val level = json.optString(levelKey)
            val score = json.optString(scoreKey)

            // Null when the map has no entry for this user id.
            val userProfile = profiles[userId]
            var pointsOrLevel = 0
            var isPoints = false
            // Example: points "120" with level "5" gives 120 as points; level "5" alone gives 5 as
            // a level; score "30" alone gives 30 as points; none of the three gives 0 with
            // isPoints false.
            if (!TextUtils.isEmpty(points)) {
                isPoints = true
                pointsOrLevel = parseInt(points)
            } else if (!TextUtils.isEmpty(level)) {
                pointsOrLevel = parseInt(level)
            } else if (!TextUtils.isEmpty(score)) {
                isPoints = true
                pointsOrLevel = parseInt(score)
            }

            return WebGameLeaderboard(
                userProfile = userProfile,
                userId = userId,
                intValue = pointsOrLevel,
                isPoints = isPoints
            )
        }

        // Any text that is not a whole number in Int range, such as "12.5" or "3000000000", yields
        // 0 instead of an exception.
        fun parseInt(value: String): Int = try {
            value.toInt()
        } catch (ex: Exception) {
            0
        }
    }
}
