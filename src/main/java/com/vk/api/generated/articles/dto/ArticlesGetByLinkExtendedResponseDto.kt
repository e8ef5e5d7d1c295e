/*
 * Models the extended get-by-link response: a count and article list, plus profile and group lists
 * that the JSON may omit.
 */
package com.vk.api.generated.articles.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.groups.dto.GroupsGroupDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import kotlinx.parcelize.Parcelize

/**
 * SerializedName binds each property to its snake_case JSON key, and the two nullable lists
 * default to null when built in Kotlin.
 */
@Parcelize
data class ArticlesGetByLinkExtendedResponseDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<ArticlesArticleDto>,
    @SerializedName("profiles")
    val profiles: List<UsersUserFullDto>? = null,
    @SerializedName("groups")
    val groups: List<GroupsGroupDto>? = null,
) : Parcelable
