/*
 * Value holder for ad extras that is not an entity by itself. Its columns, and the nested parallax
 * and rbExtras groups, are flattened into a containing row through @Embedded. Only type is
 * required; every other field may be null.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded

class AdExtras(
    @ColumnInfo val bannerId: Long?,
    @ColumnInfo val trackingLink: String?,
    val type: ExtrasType,
    val adChoices: String?,
    @Embedded val parallax: AdParallaxExtras?,
    @Embedded val rbExtras: AdRbExtras?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdExtras) return false

        if (bannerId != other.bannerId) return false
        if (trackingLink != other.trackingLink) return false
        if (type != other.type) return false
        if (adChoices != other.adChoices) return false
        if (parallax != other.parallax) return false
        if (rbExtras != other.rbExtras) return false

        return true
    }

    override fun hashCode(): Int {
        // With every nullable field null, the result reduces to type.hashCode() * 29791 (31
        // cubed), since each later step only multiplies by 31 and adds 0.
        var result = bannerId?.hashCode() ?: 0
        result = 31 * result + (trackingLink?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (adChoices?.hashCode() ?: 0)
        result = 31 * result + (parallax?.hashCode() ?: 0)
        result = 31 * result + (rbExtras?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdExtras(bannerId=$bannerId, trackingLink=$trackingLink, type=$type, adChoices=$adChoices" +
                ", parallax=$parallax, rbExtras=$rbExtras)"
    }
}
