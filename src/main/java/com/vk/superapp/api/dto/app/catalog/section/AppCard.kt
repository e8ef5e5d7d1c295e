/*
 * AppCard holds one app card of a catalog section: an app item, a background image and colors, an
 * optional title, subtitle and panel, and a track code. parse builds a card from the card's JSON
 * payload, and nested Panel.parse handles the panel's own JSON. Both classes are Parcelable, so
 * each writeToParcel must write fields in the same order its Parcel constructor reads them. Color
 * strings are turned into ints with Color.parseColor once, during parsing.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionTitle
import org.json.JSONException
import org.json.JSONObject

/**
 * Описание карточки приложения в секции каталога
 */
data class AppCard(
    /**
     * объект приложения
     */
    val app: SectionAppItem,
    /**
     * фоновое изображение карточки
     */
    val backgroundImage: WebImage,
    /**
     * цвета фона, разобранные из массива строк цветов
     */
    val backgroundColor: List<Int>,
    /**
     * заголовок карточки, может отсутствовать
     */
    val title: SectionTitle?,
    /**
     * подзаголовок карточки, может отсутствовать
     */
    val subtitle: SectionTitle?,
    /**
     * панель карточки, может отсутствовать
     */
    val panel: Panel?,
    val sectionTrackCode: String,
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. The non-null assertions throw if the
     * app, image, color array or track code is missing, while title, subtitle and panel may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SectionAppItem::class.java.classLoader)!!,
        parcel.readParcelable(WebImage::class.java.classLoader)!!,
        parcel.createIntArray()!!.toList(),
        parcel.readParcelable(SectionTitle::class.java.classLoader),
        parcel.readParcelable(SectionTitle::class.java.classLoader),
        parcel.readParcelable(Panel::class.java.classLoader),
        parcel.readString()!!
    )

    /**
     * Compares all seven properties. Color lists are compared element by element and in order, so
     * [red, blue] is not equal to [blue, red].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppCard) return false

        if (app != other.app) return false
        if (backgroundImage != other.backgroundImage) return false
        if (backgroundColor != other.backgroundColor) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (panel != other.panel) return false
        if (sectionTrackCode != other.sectionTrackCode) return false

        return true
    }

    /**
     * Folds field hashes with multiplier 31, starting from app. A null optional part adds 0, so
     * two equal cards always get the same hash.
     */
    override fun hashCode(): Int {
        var result = app.hashCode()
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (panel?.hashCode() ?: 0)
        result = 31 * result + sectionTrackCode.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with the Parcel constructor. Moving or adding a field on only one
     * side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(app, flags)
        dest.writeParcelable(backgroundImage, flags)
        // The color list is written as a plain int array; createIntArray in the constructor turns
        // it back into the same list.
        dest.writeIntArray(backgroundColor.toIntArray())
        // writeParcelable accepts null, and readParcelable then returns null, which is how an
        // absent title, subtitle or panel round-trips.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(panel, flags)
        dest.writeString(sectionTrackCode)
    }

    data class Panel(
        /**
         * заголовок панели
         */
        val title: SectionTitle,
        /**
         * подзаголовок панели
         */
        val subtitle: SectionTitle,
        /**
         * цвета фона, разобранные из массива строк цветов
         */
        val backgroundColor: List<Int>,
        /**
         * цвета стрелки, разобранные из массива строк цветов
         */
        val arrowColor: List<Int>,
    ) : Parcelable {

        /**
         * Reads two titles and then two color arrays, matching Panel.writeToParcel; all four are
         * required.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(SectionTitle::class.java.classLoader)!!,
            parcel.readParcelable(SectionTitle::class.java.classLoader)!!,
            parcel.createIntArray()!!.toList(),
            parcel.createIntArray()!!.toList()
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Panel) return false

            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (backgroundColor != other.backgroundColor) return false
            if (arrowColor != other.arrowColor) return false

            return true
        }

        /**
         * Has the same structure as the outer hashCode; every Panel field is non-null, so no zero
         * fallbacks are needed.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            result = 31 * result + arrowColor.hashCode()
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes in the same order the Panel Parcel constructor reads.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(title, flags)
            dest.writeParcelable(subtitle, flags)
            dest.writeIntArray(backgroundColor.toIntArray())
            dest.writeIntArray(arrowColor.toIntArray())
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Panel> = object : Parcelable.Creator<Panel> {
                override fun createFromParcel(parcel: Parcel): Panel {
                    return Panel(parcel)
                }

                override fun newArray(size: Int): Array<Panel?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * All four keys are required: getJSONObject or getJSONArray throws JSONException when
             * one is missing. Color.parseColor throws IllegalArgumentException for an unknown
             * color string; "#FF0000" becomes the int -65536.
             */
            @Throws(JSONException::class)
            fun parse(json: JSONObject): Panel = Panel(
                SectionTitle.parse(json.getJSONObject("title")),
                SectionTitle.parse(json.getJSONObject("subtitle")),
                json.getJSONArray("background_color").let { array ->
                    List(array.length()) { index ->
                        Color.parseColor(array.getString(index))
                    }
                },
                json.getJSONArray("arrow_color").let { array ->
                    List(array.length()) { index ->
                        Color.parseColor(array.getString(index))
                    }
                }
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppCard> = object : Parcelable.Creator<AppCard> {
            override fun createFromParcel(parcel: Parcel): AppCard {
                return AppCard(parcel)
            }

            override fun newArray(size: Int): Array<AppCard?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fails fast on required parts (app, background_image.items, background_color) and treats
         * title, subtitle and panel as optional. The same sectionTrackCode goes to both the app
         * item and the card.
         */
        @Throws(JSONException::class)
        fun parse(cardPayload: JSONObject, appObjects: Map<Long, WebApiApplication>, sectionTrackCode: String): AppCard {
            val appItem = SectionAppItem.parse(
                cardPayload.getJSONObject("app"),
                appObjects,
                sectionTrackCode
            )
            // The image is parsed from the "items" array inside background_image, not from the
            // object itself.
            val backgroundImage = WebImage.CREATOR.parse(cardPayload.getJSONObject("background_image").getJSONArray("items"))
            // Keeps the JSON array order; an empty array gives an empty list rather than an error.
            val backgroundColor = cardPayload.getJSONArray("background_color").let { array ->
                List(array.length()) { index ->
                    Color.parseColor(array.getString(index))
                }
            }
            // optJSONObject yields null when the key is absent or not an object, so these fields
            // become null instead of throwing.
            val title = cardPayload.optJSONObject("title")?.let { SectionTitle.parse(it) }
            val subtitle = cardPayload.optJSONObject("subtitle")?.let { SectionTitle.parse(it) }
            val panel = cardPayload.optJSONObject("panel")?.let { Panel.parse(it) }
            // The argument order must follow the primary constructor: app, image, colors, title,
            // subtitle, panel, track code.
            return AppCard(appItem, backgroundImage, backgroundColor, title, subtitle, panel, sectionTrackCode)
        }
    }
}
