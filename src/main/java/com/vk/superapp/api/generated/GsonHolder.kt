package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterPayloadDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetFooterDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowLeftDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowRightDto
import com.vk.api.generated.uxpolls.dto.UxpollsQuestionDto
import com.vk.dto.common.id.UserId

/**
 * The one Gson the generated API code parses responses with: user ids come as plain numbers, and
 * the DTOs whose shape depends on a type field read through their own deserializers.
 */
object GsonHolder {

    private object UserIdAdapter : TypeAdapter<UserId>() {
        override fun write(out: JsonWriter, value: UserId?) {
            if (value == null) out.nullValue() else out.value(value.value)
        }

        override fun read(reader: JsonReader): UserId? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return UserId(reader.nextLong())
        }
    }

    @JvmStatic
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(UserId::class.java, UserIdAdapter)
            .registerTypeAdapter(SuperAppUniversalWidgetFooterDto::class.java, SuperAppUniversalWidgetFooterDto.Deserializer())
            .registerTypeAdapter(SuperAppUniversalWidgetTypeInformerRowLeftDto::class.java, SuperAppUniversalWidgetTypeInformerRowLeftDto.Deserializer())
            .registerTypeAdapter(SuperAppUniversalWidgetImageBlockDto::class.java, SuperAppUniversalWidgetImageBlockDto.Deserializer())
            .registerTypeAdapter(SuperAppUniversalWidgetTypeInformerRowRightDto::class.java, SuperAppUniversalWidgetTypeInformerRowRightDto.Deserializer())
            .registerTypeAdapter(SuperAppUniversalWidgetActionDto::class.java, SuperAppUniversalWidgetActionDto.Deserializer())
            .registerTypeAdapter(SuperAppUniversalWidgetInternalActionDto::class.java, SuperAppUniversalWidgetInternalActionDto.Deserializer())
            .registerTypeAdapter(ExploreWidgetsBaseFooterPayloadDto::class.java, ExploreWidgetsBaseFooterPayloadDto.Deserializer())
            .registerTypeAdapter(AppsMiniappsCatalogItemPayloadDto::class.java, AppsMiniappsCatalogItemPayloadDto.Deserializer())
            .registerTypeAdapter(UxpollsQuestionDto::class.java, UxpollsQuestionDto.Deserializer())
            .create()
    }
}
