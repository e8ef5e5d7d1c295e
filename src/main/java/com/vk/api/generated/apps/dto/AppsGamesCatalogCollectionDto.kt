/*
 * Holds one games catalog collection parsed from JSON: an id, a header, a count and the game
 * items.
 */
package com.vk.api.generated.apps.dto

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize writes every constructor property to the Parcel, and only trackcode may be null.
 */
@Parcelize
public data class AppsGamesCatalogCollectionDto(
    @SerializedName("id")
    public val id: String,
    @SerializedName("header")
    public val header: AppsMiniappsCatalogItemHeaderDto,
    @SerializedName("count")
    public val count: Int,
    @SerializedName("items")
    public val items: List<AppsMiniappsCatalogGameDto>,
    @SerializedName("trackcode")
    public val trackcode: String? = null
) : Parcelable
