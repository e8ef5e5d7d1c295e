package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SuperAppUniversalWidgetInternalActionDto : Parcelable {
    @Parcelize
    data class SuperAppUniversalWidgetActionMusicDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("block_id")
        val blockId: String? = null,
        @SerializedName("extra")
        val extra: ExtraDto? = null
    ) : SuperAppUniversalWidgetInternalActionDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("music")
            MUSIC("music");
        }

        @Parcelize
        enum class ExtraDto(
            val value: String
        ) : Parcelable {
            @SerializedName("play")
            PLAY("play"),
            @SerializedName("shuffle")
            SHUFFLE("shuffle");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionOpenAssistantDto(
        @SerializedName("type")
        val type: TypeDto
    ) : SuperAppUniversalWidgetInternalActionDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("open_assistant")
            OPEN_ASSISTANT("open_assistant");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionLocalityPickerDto(
        @SerializedName("type")
        val type: TypeDto
    ) : SuperAppUniversalWidgetInternalActionDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("locality_picker")
            LOCALITY_PICKER("locality_picker");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetActionShareMeDto(
        @SerializedName("type")
        val type: TypeDto
    ) : SuperAppUniversalWidgetInternalActionDto() {
        @Parcelize
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("share_me")
            SHARE_ME("share_me");
        }
    }

    class Deserializer : JsonDeserializer<SuperAppUniversalWidgetInternalActionDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): SuperAppUniversalWidgetInternalActionDto {
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "music" -> context.deserialize<SuperAppUniversalWidgetActionMusicDto>(json, SuperAppUniversalWidgetActionMusicDto::class.java)
                "open_assistant" -> context.deserialize<SuperAppUniversalWidgetActionOpenAssistantDto>(json, SuperAppUniversalWidgetActionOpenAssistantDto::class.java)
                "locality_picker" -> context.deserialize<SuperAppUniversalWidgetActionLocalityPickerDto>(json, SuperAppUniversalWidgetActionLocalityPickerDto::class.java)
                "share_me" -> context.deserialize<SuperAppUniversalWidgetActionShareMeDto>(json, SuperAppUniversalWidgetActionShareMeDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
