package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

/**
 * An image given either by an object (a mini app, profile or group, found by its id) or inline by
 * its sizes.
 */
@Parcelize
sealed class SuperAppUniversalWidgetImageBlockDto : Parcelable {

    @Parcelize
    data class SuperAppUniversalWidgetImageEntityDto(
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("object_id")
        val objectId: Int,
        @SerializedName("style")
        val style: SuperAppUniversalWidgetImageStyleDto? = null,
        @SerializedName("action")
        val action: SuperAppUniversalWidgetActionDto? = null
    ) : SuperAppUniversalWidgetImageBlockDto() {
        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("mini_app")
            MINI_APP("mini_app"),

            @SerializedName("profile")
            PROFILE("profile"),

            @SerializedName("group")
            GROUP("group");
        }
    }

    @Parcelize
    data class SuperAppUniversalWidgetImageInlineDto(
        @SerializedName("items")
        val items: List<SuperAppUniversalWidgetImageItemDto>,
        @SerializedName("style")
        val style: SuperAppUniversalWidgetImageStyleDto? = null,
        @SerializedName("action")
        val action: SuperAppUniversalWidgetActionDto? = null
    ) : SuperAppUniversalWidgetImageBlockDto()

    /** An object with an object_id is an entity image; otherwise it is inline. */
    class Deserializer : JsonDeserializer<SuperAppUniversalWidgetImageBlockDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): SuperAppUniversalWidgetImageBlockDto =
            if (json.asJsonObject.has("object_id")) {
                context.deserialize<SuperAppUniversalWidgetImageEntityDto>(json, SuperAppUniversalWidgetImageEntityDto::class.java)
            } else {
                context.deserialize<SuperAppUniversalWidgetImageInlineDto>(json, SuperAppUniversalWidgetImageInlineDto::class.java)
            }
    }
}
