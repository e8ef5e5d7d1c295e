package com.vk.api.generated.vkStart.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class VkStartInputActivityDto : Parcelable
