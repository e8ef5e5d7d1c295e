package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ExploreWidgetsBaseFooterPayloadDto : Parcelable {
    @Parcelize
    data class ExploreWidgetsUserStackDto(
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("items")
        val items: List<ItemDto>
    ) : ExploreWidgetsBaseFooterPayloadDto() {
        @Parcelize
        data class ItemDto(
            @SerializedName("object_id")
            val objectId: Int? = null,
            @SerializedName("items")
            val items: List<BaseImageDto>? = null
        ) : Parcelable
    }

    class Deserializer : JsonDeserializer<ExploreWidgetsBaseFooterPayloadDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): ExploreWidgetsBaseFooterPayloadDto {
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "user_stack" -> context.deserialize<ExploreWidgetsUserStackDto>(json, ExploreWidgetsUserStackDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
