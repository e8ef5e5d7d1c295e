/*
 * Models a menu widget whose list of menus and optional footer is built from JSON, passed through
 * a Parcel, and copied immutably when settings or payloads change. The companion parse reads ids,
 * settings, queue settings, size and hash from the top-level object and hands the "payload" object
 * to Payload.parse. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. Item updates replace one menu or the footer by uid and
 * return null when nothing matched, while whole-payload updates swap the entire payload.
 */
package com.vk.superapp.ui.widgets.menu

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.HeaderRightImageType
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import com.vk.superapp.ui.widgets.WidgetBasePayload
import com.vk.superapp.ui.widgets.WithItemPayloads
import org.json.JSONObject

data class SuperAppWidgetCustomMenu(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val payloadHash: String,
    val payload: Payload
) : SuperAppWidget(
    ids,
    type,
    payload.basePayload.trackCode,
    size,
    queueSettings,
    settings,
    payload.basePayload.weight,
    payloadHash
), WithItemPayloads<SuperAppWidgetCustomMenu> {

    /**
     * Taken from payload when the object is built; copy() goes through the primary constructor, so
     * copies recompute it from their own payload.
     */
    val menus: List<CustomMenuInfo> = payload.menus

    val footerMenu: CustomMenuInfo? = payload.footerMenu

    /**
     * Size is restored by ordinal, so reordering SuperAppWidgetSize entries makes older parcels
     * read the wrong size; the !! calls throw if a required value was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.entries[parcel.readInt()],
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetCustomMenu {
        // Only the enabled flag changes; isUnremovable is carried over unchanged.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(ids, flags)
            writeString(type)
            // Written as its position in SuperAppWidgetSize.entries, for example 2 for the third
            // entry, and read back the same way.
            writeInt(size.ordinal)
            writeParcelable(queueSettings, flags)
            writeParcelable(settings, flags)
            writeString(payloadHash)
            writeParcelable(payload, flags)
        }
    }

    override fun describeContents() = 0

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget {
        // A null payloadHash keeps the current hash; a missing "items" array makes getJSONArray
        // throw inside Payload.parse, and that exception leaves this method.
        return Payload.parse(json)?.let { payload ->
            copy(
                payload = payload,
                payloadHash = payloadHash ?: this.payloadHash
            )
        } ?: copy()
    }

    // Replaces the menu item (or footer) whose uid matches itemUid; returns null when nothing matched.
    override fun createCopyWithItemPayload(
        itemUid: String,
        payload: JSONObject,
        payloadHash: String?
    ): SuperAppWidgetCustomMenu? {

        // Set from both the menu pass and the footer pass; both passes run even after a match, so
        // a uid shared by a menu and the footer replaces both.
        var anyChanged = false
        val menus = this.payload.menus.map {
            if (it.uid == itemUid) {
                anyChanged = true
                CustomMenuInfo.parse(payload)
            } else {
                it.copy()
            }
        }
        // A null footer stays null, because null?.uid is never equal to a non-null itemUid.
        val footerMenu = this.footerMenu.let {
            if (it?.uid == itemUid) {
                anyChanged = true
                CustomMenuInfo.parse(payload)
            } else {
                it?.copy()
            }
        }

        // Example: with three menus and itemUid matching the second, the result holds the reparsed
        // second item, copies of the other two, and the old hash unless a new one is given.
        return if (anyChanged) {
            return copy(
                payloadHash = payloadHash ?: this.payloadHash,
                payload = this.payload.copy(
                    menus = menus,
                    footerMenu = footerMenu
                )
            )
        } else {
            null
        }
    }

    @Suppress("unused")
    data class Payload(
        val menus: List<CustomMenuInfo>,
        val showMoreHasDot: Boolean,
        val basePayload: WidgetBasePayload,
        val footerMenu: CustomMenuInfo?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // Paired with createTypedArrayList in the Parcel constructor; the four writes must
                // stay in the order the constructor reads them.
                writeTypedList(menus)
                writeBooleanCompat(showMoreHasDot)
                writeParcelable(basePayload, flags)
                writeParcelable(footerMenu, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * footerMenu has no !!, so a footer written as null reads back as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(CustomMenuInfo.CREATOR)!!,
            parcel.readBooleanCompat(),
            parcel.readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)!!,
            parcel.readParcelable<CustomMenuInfo>(CustomMenuInfo::class.java.classLoader)
        )

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }

            // Entries of "items" that are not objects are skipped by optJSONObject, so [obj, 5,
            // obj] yields two menus; "show_more_has_dot" defaults to false and a missing "footer"
            // gives null.
            fun parse(obj: JSONObject) = Payload(
                menus = obj.getJSONArray("items")?.let { items ->
                    val list = ArrayList<CustomMenuInfo>(items.length())
                    for (i in 0 until items.length()) {
                        items.optJSONObject(i)?.let { list.add(CustomMenuInfo.parse(it)) }
                    }
                    list
                } ?: throw NullPointerException("Failed to parse items"),
                showMoreHasDot = obj.optBoolean("show_more_has_dot", false),
                basePayload = WidgetBasePayload.parse(obj),
                footerMenu = obj.optJSONObject("footer")?.let { CustomMenuInfo.parse(it) }
            )
        }
    }

    /**
     * Read from the base payload on each access, so it follows the current payload.
     */
    override val headerRightImageType: HeaderRightImageType get() = payload.basePayload.headerRightImageType

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetCustomMenu> {
        const val TYPE_SHOWCASE = "showcase_menu"
        const val TYPE_DOCK_BLOCK = "dock_block"

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetCustomMenu {
            return SuperAppWidgetCustomMenu(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetCustomMenu?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns the first widget in list order that is this class with type "showcase_menu", or
         * null if none is.
         */
        fun findShowcase(widgets: List<SuperAppWidget>): SuperAppWidgetCustomMenu? {
            return widgets.firstOrNull {
                it is SuperAppWidgetCustomMenu && it.type == TYPE_SHOWCASE
            } as? SuperAppWidgetCustomMenu
        }

        fun findDockBlock(widgets: List<SuperAppWidget>): SuperAppWidgetCustomMenu? {
            return widgets.firstOrNull {
                it is SuperAppWidgetCustomMenu && it.type == TYPE_DOCK_BLOCK
            } as? SuperAppWidgetCustomMenu
        }

        /**
         * getJSONObject throws if "payload" is missing, so a widget without it cannot be parsed.
         */
        fun parse(json: JSONObject) = SuperAppWidgetCustomMenu(
            ids = WidgetIds.parse(json),
            type = json.optString("type"),
            settings = WidgetSettings.parse(json),
            queueSettings = QueueSettings.parse(json),
            payload = Payload.parse(json.getJSONObject("payload")),
            size = SuperAppWidget.parseSize(json),
            payloadHash = SuperAppWidget.parsePayloadHash(json)
        )
    }
}
