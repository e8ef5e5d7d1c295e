package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SuperAppUniversalWidgetTypeInformerRowRightDto : Parcelable {
    @Parcelize
    data class SuperAppUniversalWidgetTypeInformerRowCounterDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetTextBlockDto? = null
    ) : SuperAppUniversalWidgetTypeInformerRowRightDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("counter")
            COUNTER("counter");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetTypeInformerRowButtonDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetButtonDto? = null
    ) : SuperAppUniversalWidgetTypeInformerRowRightDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("button")
            BUTTON("button");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetTypeInformerRowIconDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetIconDto? = null
    ) : SuperAppUniversalWidgetTypeInformerRowRightDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("icon")
            ICON("icon");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetUserStackDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("payload")
        val payload: SuperAppUniversalWidgetUserStackBasePayloadDto? = null
    ) : SuperAppUniversalWidgetTypeInformerRowRightDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("user_stack")
            USER_STACK("user_stack");
        }
    }

    class Deserializer : JsonDeserializer<SuperAppUniversalWidgetTypeInformerRowRightDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): SuperAppUniversalWidgetTypeInformerRowRightDto {
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "counter" -> context.deserialize<SuperAppUniversalWidgetTypeInformerRowCounterDto>(json, SuperAppUniversalWidgetTypeInformerRowCounterDto::class.java)
                "button" -> context.deserialize<SuperAppUniversalWidgetTypeInformerRowButtonDto>(json, SuperAppUniversalWidgetTypeInformerRowButtonDto::class.java)
                "icon" -> context.deserialize<SuperAppUniversalWidgetTypeInformerRowIconDto>(json, SuperAppUniversalWidgetTypeInformerRowIconDto::class.java)
                "user_stack" -> context.deserialize<SuperAppUniversalWidgetUserStackDto>(json, SuperAppUniversalWidgetUserStackDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
