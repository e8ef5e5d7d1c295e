package com.vk.api.generated.settings.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SettingsOAuthServicesResponseDto : Parcelable
