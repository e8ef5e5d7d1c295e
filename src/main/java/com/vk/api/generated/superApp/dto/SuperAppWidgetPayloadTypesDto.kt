package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SuperAppWidgetPayloadTypesDto(
    val value: String
) : Parcelable {
    @SerializedName("afisha")
    AFISHA("afisha"),
    @SerializedName("assistant_v2")
    ASSISTANT_V2("assistant_v2"),
    @SerializedName("covid_dynamic")
    COVID_DYNAMIC("covid_dynamic"),
    @SerializedName("customizable_menu")
    CUSTOMIZABLE_MENU("customizable_menu"),
    @SerializedName("games")
    GAMES("games"),
    @SerializedName("informer")
    INFORMER("informer"),
    @SerializedName("onboarding_panel")
    ONBOARDING_PANEL("onboarding_panel"),
    @SerializedName("vk_run")
    VK_RUN("vk_run"),
    @SerializedName("vk_taxi")
    VK_TAXI("vk_taxi"),
    @SerializedName("universal_card")
    UNIVERSAL_CARD("universal_card"),
    @SerializedName("universal_counter")
    UNIVERSAL_COUNTER("universal_counter"),
    @SerializedName("universal_grid")
    UNIVERSAL_GRID("universal_grid"),
    @SerializedName("universal_informer")
    UNIVERSAL_INFORMER("universal_informer"),
    @SerializedName("universal_internal")
    UNIVERSAL_INTERNAL("universal_internal"),
    @SerializedName("universal_placeholder")
    UNIVERSAL_PLACEHOLDER("universal_placeholder"),
    @SerializedName("universal_scroll")
    UNIVERSAL_SCROLL("universal_scroll"),
    @SerializedName("universal_table")
    UNIVERSAL_TABLE("universal_table");
}
