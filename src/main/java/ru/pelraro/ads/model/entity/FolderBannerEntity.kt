/*
 * Bundles a folder banner's position, its settings, the folder filter strings and an optional
 * close time. The settings are @Embedded, so Room flattens their columns into the same row as
 * these fields.
 */
package ru.pelraro.ads.model.entity

import androidx.room.Embedded

class FolderBannerEntity(
    val position: Int,
    @Embedded
    val settings: FolderBannerSettingsEntity,
    val excludeFolders: String?,
    val filterFolders: String?,
    val closedTime: Long?
) {

    /**
     * Settings are compared through their own equals, which leaves out startPosition and
     * spanCount. Entities that differ only in those two values therefore compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderBannerEntity) return false

        if (position != other.position) return false
        if (settings != other.settings) return false
        if (excludeFolders != other.excludeFolders) return false
        if (filterFolders != other.filterFolders) return false
        if (closedTime != other.closedTime) return false

        return true
    }

    /**
     * Starts from position itself, then folds in each other field with a multiply by 31, with
     * nulls counting as 0.
     */
    override fun hashCode(): Int {
        var result = position
        result = 31 * result + settings.hashCode()
        result = 31 * result + (excludeFolders?.hashCode() ?: 0)
        result = 31 * result + (filterFolders?.hashCode() ?: 0)
        result = 31 * result + (closedTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FolderBannerEntity(position=$position, settings=$settings, excludeFolders=$excludeFolders, filterFolders=$filterFolders, closedTime=$closedTime)"
    }
}
