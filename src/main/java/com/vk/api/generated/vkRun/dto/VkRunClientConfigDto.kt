package com.vk.api.generated.vkRun.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class VkRunClientConfigDto : Parcelable
