package com.vk.api.generated.explore.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ExploreGetWidgetsTestResponseDto : Parcelable
