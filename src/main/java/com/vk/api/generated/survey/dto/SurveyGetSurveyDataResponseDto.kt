package com.vk.api.generated.survey.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SurveyGetSurveyDataResponseDto(
    @SerializedName("match")
    val match: Boolean? = null,
    @SerializedName("iframe_script")
    val iframeScript: String? = null
) : Parcelable
