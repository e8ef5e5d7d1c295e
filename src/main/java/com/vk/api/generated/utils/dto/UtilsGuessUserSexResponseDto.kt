package com.vk.api.generated.utils.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UtilsGuessUserSexResponseDto : Parcelable
