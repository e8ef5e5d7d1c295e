/*
 * Embeddable parallax-image settings: image URL and size, place counts with defaults of 2 and 0,
 * and an age-restriction string. Two neighbour links, previousParallax and nextParallax, sit
 * outside Room mapping and outside equality.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore

class AdParallaxExtras(
    @ColumnInfo val imageUrl: String? = null,
    @ColumnInfo val imageWidth: Int?,
    @ColumnInfo val imageHeight: Int?,
    @ColumnInfo val places: Int = 2,
    @ColumnInfo val compactPlaces: Int = 0,
    @ColumnInfo val ageRestrictions: String? = null
) {
    @Ignore
    @Transient
    val previousParallax: AdParallaxExtras? = null

    @Ignore
    @Transient
    val nextParallax: AdParallaxExtras? = null

    /**
     * Compares only the six constructor properties, so the two neighbour links never affect equals
     * or hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdParallaxExtras) return false

        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (places != other.places) return false
        if (compactPlaces != other.compactPlaces) return false
        if (ageRestrictions != other.ageRestrictions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + (imageWidth?.hashCode() ?: 0)
        result = 31 * result + (imageHeight?.hashCode() ?: 0)
        result = 31 * result + places
        result = 31 * result + compactPlaces
        result = 31 * result + (ageRestrictions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdParallaxExtras(imageUrl=$imageUrl, imageWidth=$imageWidth, imageHeight=$imageHeight" +
                ", places=$places, compactPlaces=$compactPlaces, ageRestrictions=$ageRestrictions)"
    }
}
