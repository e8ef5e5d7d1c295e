package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UxpollsGetResponseDto : Parcelable
