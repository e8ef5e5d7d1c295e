/*
 * Wraps an answer whose payload sits under the JSON key response.
 */
package com.vk.common.api.generated

import com.google.gson.annotations.SerializedName

data class RootResponseDto<T>(
    @SerializedName("response")
    val response: T
)
