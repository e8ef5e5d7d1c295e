package com.vk.api.generated.groups.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param enabled - Признак, включен ли функционал вакансий для сообщества
 * @param vacancyPrice - Стоимость вакансии
 */
@Parcelize
data class GroupsWorkiClassifiedsVacancyPriceDto(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("vacancy_price")
    val vacancyPrice: Int
) : Parcelable
