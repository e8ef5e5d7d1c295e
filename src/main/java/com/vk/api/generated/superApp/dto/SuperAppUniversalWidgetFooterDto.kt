package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SuperAppUniversalWidgetFooterDto : Parcelable {
    @Parcelize
    data class SuperAppUniversalWidgetFooterAccentButtonDto(
        @SerializedName("type")
        val type: TypeDto? = null,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetFooterAccentButtonPayloadDto? = null
    ) : SuperAppUniversalWidgetFooterDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("accent_button")
            ACCENT_BUTTON("accent_button");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetFooterUserStackDto(
        @SerializedName("type")
        val type: TypeDto? = null,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetUserStackBasePayloadDto? = null
    ) : SuperAppUniversalWidgetFooterDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("user_stack")
            USER_STACK("user_stack");
        }
    }

    class Deserializer : JsonDeserializer<SuperAppUniversalWidgetFooterDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): SuperAppUniversalWidgetFooterDto {
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "accent_button" -> context.deserialize<SuperAppUniversalWidgetFooterAccentButtonDto>(json, SuperAppUniversalWidgetFooterAccentButtonDto::class.java)
                "user_stack" -> context.deserialize<SuperAppUniversalWidgetFooterUserStackDto>(json, SuperAppUniversalWidgetFooterUserStackDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
