package com.vk.api.generated.email.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class EmailCreationResponseDto : Parcelable
