package com.vk.api.generated.ads.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Результат отправки хита, содержит успех/неудачу и описание ошибки, которая случилась при отправке хита или обработке.
 *
 * @param success Признак обработки хита.
 * @param errors Параметры ошибки, которая случилась при отправке или обработке хита.
 */
@Parcelize
data class AdsRetargetingHitDto(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("errors")
    val errors: List<AdsRetargetingHitResultErrorsDto>? = null
) : Parcelable
