/*
 * Holds an ad's optional text, image URLs, rating and link data as twelve nullable strings, with
 * value-based equality over every field. Because equals and hashCode cover the same twelve fields
 * in the same order, two instances that agree field by field act as the same set member or map
 * key.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo

class AdRbExtras(
    val mediation: String?,
    val title: String?,
    val description: String?,
    @ColumnInfo val iconUrl: String?,
    @ColumnInfo val imageUrl: String?,
    @ColumnInfo val imageExtraUrl: String?,
    val rating: String?,
    @ColumnInfo val deepLink: String?,
    @ColumnInfo val callToAction: String?,
    @ColumnInfo val externId: String?,
    @ColumnInfo val disclaimer: String?,
    @ColumnInfo val ageRestrictions: String?
) {

    /**
     * A property that is null on one side and set on the other makes the instances unequal,
     * because null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRbExtras) return false

        if (mediation != other.mediation) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (iconUrl != other.iconUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (imageExtraUrl != other.imageExtraUrl) return false
        if (rating != other.rating) return false
        if (deepLink != other.deepLink) return false
        if (callToAction != other.callToAction) return false
        if (externId != other.externId) return false
        if (disclaimer != other.disclaimer) return false
        if (ageRestrictions != other.ageRestrictions) return false

        return true
    }

    /**
     * Each null property adds 0 before the next multiply by 31, so an instance with all twelve
     * properties null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = mediation?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (imageExtraUrl?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + (callToAction?.hashCode() ?: 0)
        result = 31 * result + (externId?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + (ageRestrictions?.hashCode() ?: 0)
        return result
    }

    /**
     * Absent properties print as the text null rather than as empty.
     */
    override fun toString(): String {
        return "AdRbExtras(mediation=$mediation, title=$title, description=$description, iconUrl=$iconUrl, imageUrl=$imageUrl, imageExtraUrl=$imageExtraUrl, rating=$rating, deepLink=$deepLink, callToAction=$callToAction, externId=$externId, disclaimer=$disclaimer, ageRestrictions=$ageRestrictions)"
    }
}
