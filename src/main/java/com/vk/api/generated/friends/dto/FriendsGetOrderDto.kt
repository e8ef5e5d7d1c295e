package com.vk.api.generated.friends.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class FriendsGetOrderDto(val value: String) : Parcelable
