package com.vk.api.generated.database.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DatabaseGetCitiesResponseDto : Parcelable
