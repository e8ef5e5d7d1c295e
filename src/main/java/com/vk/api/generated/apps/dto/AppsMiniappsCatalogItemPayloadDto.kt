package com.vk.api.generated.apps.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class AppsMiniappsCatalogItemPayloadDto : Parcelable {
    @Parcelize
    data class AppsMiniappsCatalogItemPayloadListDto(
        @SerializedName("items")
        val items: List<com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadListDto.ItemDto>
    ) : AppsMiniappsCatalogItemPayloadDto()

    @Parcelize
    data class AppsMiniappsCatalogItemPayloadAppsDto(
        @SerializedName("apps")
        val apps: List<AppsMiniappsCatalogAppDto>,
        @SerializedName("section_id")
        val sectionId: String? = null
    ) : AppsMiniappsCatalogItemPayloadDto()

    @Parcelize
    data class AppsMiniappsCatalogItemPayloadAppPaginatedDto(
        @SerializedName("rows_count")
        val rowsCount: Int,
        @SerializedName("items")
        val items: List<ItemDto>,
        @SerializedName("section_id")
        val sectionId: String? = null
    ) : AppsMiniappsCatalogItemPayloadDto() {
        @Parcelize
        data class ItemDto(
            @SerializedName("uid")
            val uid: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("icon_color")
            val iconColor: List<String>? = null,
            @SerializedName("background_color")
            val backgroundColor: List<String>? = null,
            @SerializedName("title_color")
            val titleColor: List<String>? = null,
            @SerializedName("images")
            val images: List<BaseImageDto>? = null,
            @SerializedName("action")
            val action: SuperAppUniversalWidgetActionDto? = null,
            @SerializedName("badge_info")
            val badgeInfo: SuperAppBadgeInfoDto? = null,
            @SerializedName("track_code")
            val trackCode: String? = null
        ) : Parcelable
    }

    @Parcelize
    data class AppsMiniappsCatalogItemPayloadCardsDto(
        @SerializedName("items")
        val items: List<AppsMiniappsCatalogItemPayloadCardDto>
    ) : AppsMiniappsCatalogItemPayloadDto()

    @Parcelize
    data class AppsMiniappsCatalogItemPayloadCardDto(
        @SerializedName("app")
        val app: AppsMiniappsCatalogAppDto,
        @SerializedName("background_image")
        val backgroundImage: com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadCardDto.BackgroundImageDto,
        @SerializedName("background_color")
        val backgroundColor: List<String>,
        @SerializedName("title")
        val title: AppsMiniappsCatalogItemTextDto? = null,
        @SerializedName("subtitle")
        val subtitle: AppsMiniappsCatalogItemTextDto? = null,
        @SerializedName("panel")
        val panel: AppsMiniappsCatalogItemPayloadCardPanelDto? = null
    ) : AppsMiniappsCatalogItemPayloadDto()

    class Deserializer : JsonDeserializer<AppsMiniappsCatalogItemPayloadDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): AppsMiniappsCatalogItemPayloadDto {
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "list" -> context.deserialize<AppsMiniappsCatalogItemPayloadListDto>(json, AppsMiniappsCatalogItemPayloadListDto::class.java)
                "apps" -> context.deserialize<AppsMiniappsCatalogItemPayloadAppsDto>(json, AppsMiniappsCatalogItemPayloadAppsDto::class.java)
                "app_paginated" -> context.deserialize<AppsMiniappsCatalogItemPayloadAppPaginatedDto>(json, AppsMiniappsCatalogItemPayloadAppPaginatedDto::class.java)
                "cards" -> context.deserialize<AppsMiniappsCatalogItemPayloadCardsDto>(json, AppsMiniappsCatalogItemPayloadCardsDto::class.java)
                "card" -> context.deserialize<AppsMiniappsCatalogItemPayloadCardDto>(json, AppsMiniappsCatalogItemPayloadCardDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$type")
            }
        }
    }
}
