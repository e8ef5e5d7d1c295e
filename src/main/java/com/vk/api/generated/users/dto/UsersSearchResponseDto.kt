package com.vk.api.generated.users.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UsersSearchResponseDto : Parcelable
