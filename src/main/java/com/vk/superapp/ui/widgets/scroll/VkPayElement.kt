/*
 * Models a VK Pay element with its ids, display data, a status string and an optional balance, and
 * makes it Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The CREATOR companion hands createFromParcel to
 * that constructor. isActive is derived from the status string each time it is read.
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
import com.vk.superapp.ui.widgets.WidgetVkPay
import org.json.JSONObject

data class VkPayElement(
    override val ids: WidgetIds,
    override val type: String,
    override val trackCode: String,
    override var queueSettings: QueueSettings,
    override val action: WebAction?,
    override val title: String,
    override val subtitle: String?,
    override val image: WebImage?,
    private val status: String,
    val currency: String,
    override var balance: Long? = null,
    override val badgeInfo: BadgeInfo?,
    override val weight: Double,
    override val payloadHash: String
) : Element(ids, type, trackCode, weight, queueSettings, payloadHash), WidgetVkPay {

    /**
     * Reads must match the write order in writeToParcel. Fields read with !! throw
     * NullPointerException if the parcel holds null there. Balance is read as a string and parsed,
     * so null stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(WebImage::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()?.toLong(),
        parcel.readParcelable(BadgeInfo::class.java.classLoader),
        parcel.readDouble(),
        parcel.readString()!!
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeString(trackCode)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(image, flags)
        parcel.writeString(status)
        parcel.writeString(currency)
        // Balance is stored as a decimal string so that null can be encoded. For example, 1500 is
        // written as "1500" and restored with toLong.
        parcel  .writeString(balance?.toString())
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeDouble(weight)
        parcel.writeString(payloadHash)
    }

    /**
     * Only the exact string "active" yields true; "inactive" or any other value yields false.
     */
    override val isActive get() = status == ACTIVE_STATUS

    /**
     * Replaces only badgeInfo. The other fields, including the mutable queueSettings and balance,
     * keep their current values.
     */
    override fun createCopy(badgeInfo: BadgeInfo?): Element = copy(badgeInfo = badgeInfo)

    override fun createCopy(isEnabled: Boolean): VkPayElement = copy()

    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget = copy()

    /**
     * The companion is named CREATOR, which is the name Android's Parcelable mechanism looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VkPayElement> {
        const val ACTIVE_STATUS = "active"
        const val INACTIVE_STATUS = "inactive"
        const val DEFAULT_CURRENCY = "RUB"

        override fun createFromParcel(parcel: Parcel): VkPayElement {
            return VkPayElement(parcel)
        }

        override fun newArray(size: Int): Array<VkPayElement?> {
            return arrayOfNulls(size)
        }
    }
}
