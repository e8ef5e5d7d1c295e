/*
 * Describes a donut article placeholder: required text and link button, plus an optional
 * description.
 */
package com.vk.api.generated.articles.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonDto
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class ArticlesArticleDonutPlaceholderDto(
    @SerializedName("text")
    val text: String,
    @SerializedName("button")
    val button: BaseLinkButtonDto,
    @SerializedName("description")
    val description: String? = null,
) : Parcelable
