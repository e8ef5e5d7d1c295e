package com.vk.api.generated.ads.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Объект, содержащий описание ошибки.
 *
 * @param errorCode Код ошибки.
 * @param errorMessage Описание ошибки.
 */
@Parcelize
data class AdsRetargetingHitResultErrorsDto(
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null
) : Parcelable
