/*
 * Holds a scroll element of any type that has no dedicated subclass, as a data class whose fields
 * come from Element.parse or from a Parcel. Copies go through the generated copy(), and only the
 * badge variant changes a field. Parcel support is symmetric: writeToParcel writes eleven values
 * and the two constructors read them back in the same order. Any field that is added, removed or
 * reordered must change on both sides together.
 */
package com.vk.superapp.ui.widgets.scroll

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.SuperAppWidget
import org.json.JSONObject

/**
 * Default type of element.
 * Uses when item has different type.
 */
data class DefaultElement(
    override val ids: WidgetIds,
    override val type: String,
    override val trackCode: String,
    override var queueSettings: QueueSettings,
    override val action: WebAction?,
    override val title: String,
    override val subtitle: String?,
    override val image: WebImage?,
    override val badgeInfo: BadgeInfo?,
    override val weight: Double,
    override val payloadHash: String
) : Element(ids, type, trackCode, weight, queueSettings, payloadHash) {

    override fun createCopy(isEnabled: Boolean): DefaultElement = copy()

    /**
     * Returns a new element that differs only in badgeInfo; passing null gives a copy without a
     * badge.
     */
    override fun createCopy(badgeInfo: BadgeInfo?): Element {
        return copy(badgeInfo = badgeInfo)
    }

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget = copy()

    /**
     * Reads ids and type first, then hands them with the parcel to the private constructor, which
     * reads the remaining nine values. Each !! throws if the parcel holds null where writeToParcel
     * wrote a non-null value.
     */
    constructor(parcel: Parcel) : this(
        parcel,
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!
    )

    /**
     * Only action, subtitle, image and badgeInfo are read without !!, matching the four nullable
     * properties.
     */
    private constructor(parcel: Parcel, ids: WidgetIds, type: String) : this(
        ids = ids,
        type = type,
        trackCode = parcel.readString()!!,
        queueSettings = parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        action = parcel.readParcelable<WebAction>(WebAction::class.java.classLoader),
        title = parcel.readString()!!,
        subtitle = parcel.readString(),
        image = parcel.readParcelable<WebImage>(WebImage::class.java.classLoader),
        badgeInfo = parcel.readParcelable<BadgeInfo>(BadgeInfo::class.java.classLoader),
        weight = parcel.readDouble(),
        payloadHash = parcel.readString()!!
    )

    /**
     * Nullable values are written as they are, because writeParcelable and writeString record null
     * and the matching reads then return null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeString(trackCode)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeDouble(weight)
        parcel.writeString(payloadHash)
    }

    /**
     * Android looks up the creator under the name CREATOR when unparceling; createFromParcel
     * delegates to the public parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DefaultElement> {
        override fun createFromParcel(parcel: Parcel): DefaultElement {
            return DefaultElement(parcel)
        }

        override fun newArray(size: Int): Array<DefaultElement?> {
            return arrayOfNulls(size)
        }
    }
}
