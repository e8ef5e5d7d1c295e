/*
 * Holds payments navigation data that Gson maps from snake_case JSON keys; as a Parcelable, it can
 * pass between Android components.
 */
package com.vk.api.generated.vkpay.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VkpayPaymentsNavigationInfoDto(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("card_digits")
    val cardDigits: String? = null,
    @SerializedName("type")
    val type: String? = null,
) : Parcelable
