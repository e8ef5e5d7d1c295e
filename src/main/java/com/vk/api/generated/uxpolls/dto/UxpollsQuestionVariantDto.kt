/*
 * Holds one answer choice of a poll question, with its index and text, read by Gson and passed as
 * a Parcelable.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UxpollsQuestionVariantDto(
    @SerializedName("index")
    val index: Int,
    @SerializedName("text")
    val text: String
) : Parcelable
