package com.vk.api.generated.exploreStyles.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ExploreStylesStyleBaseButtonDto : Parcelable
