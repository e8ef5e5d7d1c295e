package com.vk.api.generated.money.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class MoneyGetAuthDataResponseDto : Parcelable
