/*
 * Holds the tuning values for folder banners: the letters needed before an ad, a close timeout, a
 * prefetch distance and a foreground reload flag. It also carries two layout numbers that are kept
 * only in memory.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore

class FolderBannerSettingsEntity(
    @ColumnInfo
    val minLettersForAd: Int,
    @ColumnInfo
    val closeTimeout: Long?,
    @ColumnInfo
    val prefetchDistance: Int,
    @ColumnInfo
    val isForegroundReloadEnabled: Boolean
) {

    /**
     * Where the first banner goes in the mail list and how many mails lie between banners; 0 while
     * the settings name none.
     */
    @Ignore
    var startPosition: Int = 0

    @Ignore
    var spanCount: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderBannerSettingsEntity) return false

        if (minLettersForAd != other.minLettersForAd) return false
        if (closeTimeout != other.closeTimeout) return false
        if (prefetchDistance != other.prefetchDistance) return false
        if (isForegroundReloadEnabled != other.isForegroundReloadEnabled) return false

        return true
    }

    /**
     * The flag adds 1 when true and 0 when false. For 3 letters, a null timeout, prefetch 2 and
     * true, the chain gives 3, 93, 2885, then 89436.
     */
    override fun hashCode(): Int {
        var result = minLettersForAd
        result = 31 * result + (closeTimeout?.hashCode() ?: 0)
        result = 31 * result + prefetchDistance
        result = 31 * result + if (isForegroundReloadEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "FolderBannerSettingsEntity(minLettersForAd=$minLettersForAd, closeTimeout=$closeTimeout, prefetchDistance=$prefetchDistance, isForegroundReloadEnabled=$isForegroundReloadEnabled)"
    }
}
