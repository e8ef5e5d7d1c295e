/*
 * Holds the colors, description and optional background image URL of a catalog banner, built from
 * JSON by parse and moved between components as a Parcelable. parse turns three color strings into
 * ints and picks one image URL from the "images" object by screen density. The URL is null when
 * "images" is absent or the chosen size key is missing. writeToParcel and the Parcel constructor
 * must agree on field order: three ints, then two strings.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.vk.core.extensions.getColorFromString
import com.vk.core.util.Screen
import org.json.JSONException
import org.json.JSONObject

data class WebCatalogBanner(
    val backgroundColor: Int,
    val titleColor: Int,
    val descriptionColor: Int,
    val description: String,
    val backgroundImageUrl: String?
) : Parcelable {

    /**
     * Folds the five fields in declaration order with multiplier 31, with a null URL counting as
     * 0, so banners that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        return (((backgroundColor * 31 + titleColor) * 31 + descriptionColor) * 31 +
            description.hashCode()) * 31 +
            (backgroundImageUrl?.hashCode() ?: 0)
    }

    /**
     * Order here must match the reads in the Parcel constructor below.
     */
    override fun writeToParcel(s: Parcel, flags: Int) {
        s.writeInt(backgroundColor)
        s.writeInt(titleColor)
        s.writeInt(descriptionColor)
        s.writeString(description)
        s.writeString(backgroundImageUrl)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is WebCatalogBanner -> return false
            backgroundColor != other.backgroundColor -> return false
            titleColor != other.titleColor -> return false
            descriptionColor != other.descriptionColor -> return false
            description != other.description -> return false
            backgroundImageUrl != other.backgroundImageUrl -> return false
        }
        return true
    }

    override fun toString() = "WebCatalogBanner(backgroundColor=$backgroundColor, titleColor=$titleColor, descriptionColor=$descriptionColor, description=$description, backgroundImageUrl=$backgroundImageUrl)"

    /**
     * description is read with !!, so a parcel holding null there throws instead of building a
     * banner.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebCatalogBanner> = object : Parcelable.Creator<WebCatalogBanner> {
            override fun createFromParcel(parcel: Parcel) = WebCatalogBanner(parcel)

            override fun newArray(size: Int) = arrayOfNulls<WebCatalogBanner>(size)
        }

        // Density bounds for image choice: up to 1.0 selects banner_240, above 1.0 up to 2.0
        // selects banner_480, above 2.0 selects banner_960.
        private var lowDensityLimit = 1.0f

        private var highDensityLimit = 2.0f

        @Throws(JSONException::class)
        @JvmStatic
        fun parse(json: JSONObject?): WebCatalogBanner? {
            // A null object yields a null banner rather than an exception.
            val scope = json
                ?: return null
            // getString throws JSONException for a missing color key, and parse does not catch it;
            // the stored value has no '#', so "FF0000" becomes "#FF0000" before conversion.
            val backgroundColor = getColorFromString(scope.toHexColor("background_color"))
            val titleColor = getColorFromString(scope.toHexColor("title_color"))
            val descriptionColor = getColorFromString(scope.toHexColor("description_color"))
            // A missing description becomes an empty string, not an error.
            val descriptionText = scope.optString("description")
            val images = scope.optJSONObject("images")
            // Pick the banner size that matches the screen density
            val imageUrl = images?.run {
                // For example, density 1.5 takes banner_480 and density 3.0 takes banner_960.
                val density = Screen.density()
                try {
                    when {
                        density <= lowDensityLimit -> getString("banner_240")
                        density > lowDensityLimit && density <= highDensityLimit -> getString("banner_480")
                        density > highDensityLimit -> getString("banner_960")
                        else -> null
                    }
                } catch (e: JSONException) {
                    // A missing size key is only logged, so the banner is still returned, just
                    // without a background image.
                    Log.e("WebCatalogBanner", "Error", e)
                    null
                }
            }

            return WebCatalogBanner(
                backgroundColor = backgroundColor,
                titleColor = titleColor,
                descriptionColor = descriptionColor,
                description = descriptionText,
                backgroundImageUrl = imageUrl
            )
        }

        private fun JSONObject.toHexColor(key: String) = '#' + getString(key)
    }
}
