/*
 * Holds an animations response, a list of animation items plus a ttl, mapped by Gson and
 * parcelable.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppGetAnimationsResponseDto(

    @SerializedName("items")
    val items: List<SuperAppAnimationDto>,

    @SerializedName("ttl")
    val ttl: Int
) : Parcelable
