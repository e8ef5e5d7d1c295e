/*
 * Holds a parsed games catalog response: catalog items with a count, plus lists of apps and full
 * user profiles sent alongside them.
 */
package com.vk.api.generated.apps.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.users.dto.UsersUserFullDto
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Only hasNotifications is optional, and it defaults to null when the object is built in Kotlin.
 */
@Parcelize
public data class AppsGamesCatalogDto(
    @SerializedName("count")
    public val count: Int,
    @SerializedName("items")
    public val items: List<AppsMiniappsCatalogItemDto>,
    @SerializedName("apps")
    public val apps: List<AppsAppDto>,
    @SerializedName("profiles")
    public val profiles: List<UsersUserFullDto>,
    @SerializedName("has_notifications")
    public val hasNotifications: Boolean? = null
) : Parcelable
