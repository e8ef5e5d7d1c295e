/*
 * Holds an article's donut flag and an optional placeholder, read from JSON by Gson keys and
 * parcelable on Android.
 */
package com.vk.api.generated.articles.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticlesArticleDonutDto(
    @SerializedName("is_donut")
    val isDonut: Boolean,
    @SerializedName("placeholder")
    val placeholder: ArticlesArticleDonutPlaceholderDto? = null,
) : Parcelable
