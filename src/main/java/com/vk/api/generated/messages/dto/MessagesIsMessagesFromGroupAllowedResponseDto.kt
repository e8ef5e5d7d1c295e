package com.vk.api.generated.messages.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessagesIsMessagesFromGroupAllowedResponseDto(
    @SerializedName("is_allowed")
    val isAllowed: BaseBoolIntDto,
    @SerializedName("intents")
    val intents: List<String>? = null,
    @SerializedName("subscribe_ids")
    val subscribeIds: List<Int>? = null
) : Parcelable
