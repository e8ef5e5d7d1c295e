package com.vk.api.generated.survey.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SurveyGetSurveyDataResponseDto : Parcelable
