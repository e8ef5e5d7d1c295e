/*
 * Models the plain get-by-link response: a count and the article items, with no profiles or
 * groups.
 */
package com.vk.api.generated.articles.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticlesGetByLinkResponseDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<ArticlesArticleDto>,
) : Parcelable
