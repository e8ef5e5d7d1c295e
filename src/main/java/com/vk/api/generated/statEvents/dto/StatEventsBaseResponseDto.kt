package com.vk.api.generated.statEvents.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class StatEventsBaseResponseDto : Parcelable
