package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

/** The birthday greeting: its texts, picture and animation, the app it opens, its button and coupons. */
@Parcelize
class SuperAppGetBirthdayResponseDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: List<BaseImageDto>? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("background_lottie_url")
    val backgroungLottieUrl: String? = null,
    @SerializedName("miniapp")
    val miniapp: AppsAppDto? = null,
    @SerializedName("button")
    val button: ButtonDto? = null,
    @SerializedName("coupons")
    val coupons: List<CouponDto>? = null
) : Parcelable {

    @Parcelize
    class ButtonDto(
        @SerializedName("title")
        val title: TitleDto? = null
    ) : Parcelable

    @Parcelize
    class TitleDto(
        @SerializedName("value")
        val value: String? = null
    ) : Parcelable

    @Parcelize
    class CouponDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @SerializedName("app_id")
        val appId: Int? = null,
        @SerializedName("image")
        val image: List<BaseImageDto>? = null
    ) : Parcelable
}
