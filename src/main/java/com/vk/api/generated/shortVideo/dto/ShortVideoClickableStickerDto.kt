package com.vk.api.generated.shortVideo.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ShortVideoClickableStickerDto : Parcelable
