/*
 * Models a home-screen widget whose payload carries a title, step and kilometre counts with their
 * captions, a block for new users, an optional leaderboard of users and header icons. The outer
 * companion's parse reads the common widget fields and hands the "payload" object to
 * Payload.parse, which calls Stub.parse and UserShortInfo.parse. Each Parcelable's writeToParcel
 * and its Parcel constructor use the same field order, so changing one without the other corrupts
 * restored objects. createCopy and createCopyWithPayloadAndPayloadHash return data-class copies
 * that replace settings or payload and keep every other field.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import java.util.ArrayList
import org.json.JSONObject

/**
 * The track code and weight passed to the superclass come from payload.basePayload. Because copy
 * runs this primary constructor again, a copy with a new payload also passes the new payload's
 * track code and weight to the superclass.
 */
internal data class SuperAppWidgetVkRun(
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
) {
    /**
     * Read from the payload on every access, so it follows a replaced payload.
     */
    override val headerRightImageType: HeaderRightImageType
        get() = payload.basePayload.headerRightImageType

    /**
     * Reads fields in the exact order writeToParcel writes them. A missing non-null field throws
     * NullPointerException through the !! asserts, and an out-of-range size ordinal throws
     * ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(ids, flags)
            writeString(type)
            // Stores the enum position, so the constructor's SuperAppWidgetSize.values() lookup
            // depends on the enum keeping its entry order.
            writeInt(size.ordinal)
            writeParcelable(queueSettings, flags)
            writeParcelable(settings, flags)
            writeString(payloadHash)
            writeParcelable(payload, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only the enabled flag changes; isUnremovable is carried over from the current settings.
     */
    override fun createCopy(isEnabled: Boolean) =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable))

    /**
     * A null payloadHash keeps the current hash. Payload.parse throws JSONException when a
     * required key is missing, and in that case no copy is made.
     */
    override fun createCopyWithPayloadAndPayloadHash(
        json: JSONObject,
        objects: WidgetObjects,
        payloadHash: String?
    ): SuperAppWidget = copy(payload = Payload.parse(json), payloadHash = payloadHash ?: this.payloadHash)

    /**
     * One leaderboard user. The name and photo fields are nullable because parse passes null when
     * a key is absent.
     */
    data class UserShortInfo(
        val userId: UserId,
        val fullName: String?,
        val photo50: String?,
        val photo100: String?,
        val photo200: String?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readParcelable(UserId::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes userId, the name and then the three photo URLs, in the order the Parcel
            // constructor reads them.
            parcel.writeParcelable(userId, 0)
            parcel.writeString(fullName)
            parcel.writeString(photo50)
            parcel.writeString(photo100)
            parcel.writeString(photo200)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserShortInfo> {
            fun parse(json: JSONObject): UserShortInfo {
                // getLong throws JSONException when "id" is absent or not a number, so an entry
                // without an id aborts the whole payload parse.
                val userId = json.getLong("id").toUserId()
                val fullName = json.optString("name", null)
                val photo50 = json.optString("photo_50", null)
                val photo100 = json.optString("photo_100", null)
                val photo200 = json.optString("photo_200", null)
                return UserShortInfo(userId, fullName, photo50, photo100, photo200)
            }

            override fun createFromParcel(parcel: Parcel): UserShortInfo {
                return UserShortInfo(parcel)
            }

            override fun newArray(size: Int): Array<UserShortInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Texts and light or dark icons shown to new users, parsed from the payload's
     * "new_user_content" object.
     */
    data class Stub(
        val mainText: String,
        val secondaryText: String,
        val icon: WebImage?,
        val darkIcon: WebImage?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Stub> {
            fun parse(obj: JSONObject): Stub {
                // optString gives "" for an absent key, so both texts are never null. The !! reads
                // in the Parcel constructor depend on that.
                val mainTex = obj.optString("main_text")
                val secondaryText = obj.optString("secondary_text")
                // Light and dark icon variants are parsed separately from the "icon" and
                // "icon_dark" arrays.
                val icon = WebImage.CREATOR.parse(obj.optJSONArray("icon"))
                val darkIcon = WebImage.CREATOR.parse(obj.optJSONArray("icon_dark"))

                return Stub(mainTex, secondaryText, icon, darkIcon)
            }

            override fun createFromParcel(parcel: Parcel): Stub {
                return Stub(parcel)
            }

            override fun newArray(size: Int): Array<Stub?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads texts and icons in the order writeToParcel writes them. Icons may be null, but the
         * texts must not be.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(WebImage::class.java.classLoader),
            parcel.readParcelable(WebImage::class.java.classLoader),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mainText)
            parcel.writeString(secondaryText)
            parcel.writeParcelable(icon, flags)
            parcel.writeParcelable(darkIcon, flags)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * A steps value of -1 or a distanceKm value of -1.0 means the JSON had no usable count.
     */
    data class Payload(
        val title: String,
        val steps: Int,
        val stepsDesc: String,
        val distanceKm: Float,
        val distanceDesc: String,
        val stub: Stub,
        val appId: Int,
        val webViewUrl: String?,
        val positionSubtitle: String?,
        val usersShortInfoList: ArrayList<UserShortInfo>?,
        val headerIcon: WebImage?,
        val basePayload: WidgetBasePayload
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Payload> {
            fun parse(obj: JSONObject): Payload {
                val title = obj.getString("title")
                // getString makes "title" and both count captions mandatory: a missing key throws
                // JSONException.
                val stepsDesc = obj.getString("step_count_text").orEmpty()
                // Falls back to -1 when "step_count" is absent or not numeric.
                val steps = obj.optInt("step_count", -1)
                val distanceDesc = obj.getString("km_count_text").orEmpty()
                // The double is narrowed to Float, so for example 3.25 stays 3.25, but long
                // fractions lose precision.
                val distanceKm = obj.optDouble("km_count", -1.0).toFloat()
                val newUserObj = obj.getJSONObject("new_user_content")
                val stub = Stub.parse(newUserObj)
                val appId = obj.optInt("app_id")
                // optString yields "" rather than null for an absent key, so this parse never
                // leaves webViewUrl null.
                val webViewUrl = obj.optString("webview_url")
                val leaderboard = obj.optJSONObject("leaderboard")
                // Without a "leaderboard" object, orEmpty turns the null into "", so
                // positionSubtitle is "" rather than null.
                val positionSubtitle = leaderboard?.optString("position_text").orEmpty()
                // The user array is a nested "leaderboard" key inside the "leaderboard" object. If
                // either one is absent, usersShortInfoList stays null.
                val userInfoJsonArray = leaderboard?.optJSONArray("leaderboard")
                val usersShortInfoList =
                    userInfoJsonArray?.let { array ->
                        ArrayList<UserShortInfo>(array.length()).apply {
                            (0..<array.length()).mapNotNull {
                                // Users are added to the ArrayList through also(::add) as each one
                                // is parsed. An element that is not an object is skipped: with
                                // [obj, 5, obj] the list holds two users. An object without "user"
                                // throws JSONException from getJSONObject.
                                array.optJSONObject(it)
                                    ?.getJSONObject("user")
                                    ?.let { obj -> UserShortInfo.parse(obj).also(::add) }
                            }
                        }
                    }
                val headerIcon = WebImage.CREATOR.parse(obj.optJSONArray("header_icon"))
                // Track code, weight and header image type are parsed from this same payload
                // object.
                val basePayload = WidgetBasePayload.parse(obj)

                return Payload(
                    title,
                    steps,
                    stepsDesc,
                    distanceKm,
                    distanceDesc,
                    stub,
                    appId,
                    webViewUrl,
                    positionSubtitle,
                    usersShortInfoList,
                    headerIcon,
                    basePayload
                )
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * createTypedArrayList returns null when a null list was written, which keeps
         * usersShortInfoList nullable after a round trip.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readParcelable<Stub>(Stub::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(UserShortInfo.CREATOR),
            parcel.readParcelable(WebImage::class.java.classLoader),
            parcel.readParcelable<WidgetBasePayload>(WidgetBasePayload::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(title)
                writeInt(steps)
                writeString(stepsDesc)
                writeFloat(distanceKm)
                writeString(distanceDesc)
                writeParcelable(stub, flags)
                writeInt(appId)
                writeString(webViewUrl)
                writeString(positionSubtitle)
                // writeTypedList records a null list distinctly from an empty one, and
                // createTypedArrayList reads that back.
                writeTypedList(usersShortInfoList)
                writeParcelable(headerIcon, flags)
                writeParcelable(basePayload, flags)
            }
        }

        override fun describeContents(): Int = 0
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetVkRun> {

        /**
         * "payload" must be an object or getJSONObject throws. An absent "type" becomes "".
         */
        fun parse(json: JSONObject): SuperAppWidgetVkRun {
            val ids = WidgetIds.CREATOR.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.CREATOR.parse(json)
            val queueSettings = QueueSettings.CREATOR.parse(json)
            val payloadJson = json.getJSONObject("payload")
            val payload = Payload.parse(payloadJson)
            val size = parseSize(json)
            val payloadHash = parsePayloadHash(json)

            return SuperAppWidgetVkRun(ids, type, size, queueSettings, settings, payloadHash, payload)
        }

        /**
         * The CREATOR that Android uses to rebuild the widget from a Parcel.
         */
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkRun {
            return SuperAppWidgetVkRun(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetVkRun?> {
            return arrayOfNulls(size)
        }
    }
}
