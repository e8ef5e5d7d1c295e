/*
 * Holds lookup tables of apps, users and groups keyed by id, built from a JSON response or
 * restored from a Parcel. Both paths key apps by id, users by id.value and groups by info.id.
 * writeToParcel writes only the map values, in the order apps, users, groups, and the Parcel
 * constructor reads them back in that same order. merge combines two sets into a new instance.
 */
package com.vk.superapp.ui.uniwidgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.user.WebUserShortInfo
import org.json.JSONObject

data class WidgetObjects(
    val apps: Map<Long, WebApiApplication>,
    val users: Map<Long, WebUserShortInfo>,
    val groups: Map<Long, WebGroupShortInfo>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        apps = readApps(parcel),
        users = readUsers(parcel),
        groups = readGroups(parcel)
    )

    /**
     * Map plus keeps the entry from other when keys clash, so if id 5 is in both, the app from
     * other wins.
     */
    fun merge(other: WidgetObjects) = copy(
        apps = apps + other.apps,
        users = users + other.users,
        groups = groups + other.groups,
    )

    /**
     * Keys are not written; on reading, they are rebuilt from each value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(apps.values.toMutableList())
        parcel.writeTypedList(users.values.toMutableList())
        parcel.writeTypedList(groups.values.toMutableList())
    }

    override fun describeContents() = 0

    fun isEmpty() = apps.isEmpty() && users.isEmpty() && groups.isEmpty()

    fun isNotEmpty() = !isEmpty()

    companion object CREATOR : Parcelable.Creator<WidgetObjects> {

        override fun createFromParcel(parcel: Parcel) = WidgetObjects(parcel)

        override fun newArray(size: Int) = arrayOfNulls<WidgetObjects?>(size)

        // A missing array gives an empty list, and null entries are skipped. Mini apps and games
        // go into one app map, and associateBy keeps the last entry for a repeated id, so a game
        // with the same id as a mini app replaces it.
        fun parse(json: JSONObject): WidgetObjects {
            val apps = json.optJSONArray("mini_apps")
                ?.mapNotNull { it?.let(WebApiApplication.CREATOR::parse) }
                .orEmpty()

            val games = json.optJSONArray("games")
                ?.mapNotNull { it?.let(WebApiApplication.CREATOR::parse) }
                .orEmpty()

            val users = json.optJSONArray("profiles")
                ?.mapNotNull { it?.let(WebUserShortInfo.CREATOR::parse) }
                .orEmpty()

            val groups = json.optJSONArray("groups")
                ?.mapNotNull { it?.let(WebGroupShortInfo.CREATOR::parse) }
                .orEmpty()

            return WidgetObjects(
                apps = (apps + games).associateBy(WebApiApplication::id),
                users = users.associateBy { it.id.value },
                groups = groups.associateBy { it.info.id },
            )
        }

        // Re-keys the list written by writeToParcel by id; the !! makes a null list fail with an
        // exception.
        private fun readApps(parcel: Parcel) = parcel.createTypedArrayList(WebApiApplication.CREATOR)!!
            .associateBy { it.id }

        private fun readUsers(parcel: Parcel) = parcel.createTypedArrayList(WebUserShortInfo.CREATOR)!!
            .associateBy { it.id.value }

        private fun readGroups(parcel: Parcel) = parcel.createTypedArrayList(WebGroupShortInfo.CREATOR)!!
            .associateBy { it.info.id }
    }
}
