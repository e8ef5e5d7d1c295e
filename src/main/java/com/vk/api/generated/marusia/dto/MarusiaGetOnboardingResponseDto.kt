package com.vk.api.generated.marusia.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class MarusiaGetOnboardingResponseDto : Parcelable
