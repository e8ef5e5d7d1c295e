package com.vk.superapp.api.generated

import com.google.gson.annotations.SerializedName

/**
 * Класс, повторяющий поведение типичного ресспонса от Api
 * Берет поле response и возвращает его
 */
data class RootResponseDto<T>(
    @SerializedName("response")
    val response: T
)
