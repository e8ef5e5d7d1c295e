package com.vk.api.generated.orders.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class OrdersConfirmOrderAutoBuyCheckedDto(val value: Int) : Parcelable
