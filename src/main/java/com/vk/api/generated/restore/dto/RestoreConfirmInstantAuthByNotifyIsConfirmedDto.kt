package com.vk.api.generated.restore.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RestoreConfirmInstantAuthByNotifyIsConfirmedDto(val value: Int) : Parcelable
