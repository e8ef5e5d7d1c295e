package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SuperAppUniversalWidgetTypeInformerRowLeftDto : Parcelable {
    @Parcelize
    data class SuperAppUniversalWidgetTypeInformerRowImageDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetImageBlockDto? = null,
        @SerializedName("badge")
        val badge: SuperAppUniversalWidgetBaseBadgeDto? = null
    ) : SuperAppUniversalWidgetTypeInformerRowLeftDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("image")
            IMAGE("image");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetTypeInformerRowIconDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetIconDto? = null,
        @SerializedName("badge")
        val badge: SuperAppUniversalWidgetBaseBadgeDto? = null
    ) : SuperAppUniversalWidgetTypeInformerRowLeftDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("icon")
            ICON("icon");
        }
    }

    class Deserializer : JsonDeserializer<SuperAppUniversalWidgetTypeInformerRowLeftDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): SuperAppUniversalWidgetTypeInformerRowLeftDto {
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "image" -> context.deserialize<SuperAppUniversalWidgetTypeInformerRowImageDto>(json, SuperAppUniversalWidgetTypeInformerRowImageDto::class.java)
                "icon" -> context.deserialize<SuperAppUniversalWidgetTypeInformerRowIconDto>(json, SuperAppUniversalWidgetTypeInformerRowIconDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
