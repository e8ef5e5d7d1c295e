/*
 * Holds a promo banner for the games catalog, parsed from JSON: a title, a description, background
 * images and a button.
 */
package com.vk.api.generated.apps.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Every field is required, and Parcelize carries the images list and the button inside the Parcel
 * too.
 */
@Parcelize
public data class AppsGamesCatalogPromoBannerDto(
    @SerializedName("title")
    public val title: String,
    @SerializedName("description")
    public val description: String,
    @SerializedName("background_images")
    public val backgroundImages: List<BaseImageDto>,
    @SerializedName("button")
    public val button: AppsCatalogPromoBannerButtonDto
) : Parcelable
