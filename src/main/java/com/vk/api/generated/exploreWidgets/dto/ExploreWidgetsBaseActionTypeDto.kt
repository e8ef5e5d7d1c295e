package com.vk.api.generated.exploreWidgets.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ExploreWidgetsBaseActionTypeDto(
    val value: String
) : Parcelable {
    @SerializedName("call")
    CALL("call"),
    @SerializedName("grant_access")
    GRANT_ACCESS("grant_access"),
    @SerializedName("locality_picker")
    LOCALITY_PICKER("locality_picker"),
    @SerializedName("open_game")
    OPEN_GAME("open_game"),
    @SerializedName("open_games_section")
    OPEN_GAMES_SECTION("open_games_section"),
    @SerializedName("open_mini_app")
    OPEN_MINI_APP("open_mini_app"),
    @SerializedName("open_native_app")
    OPEN_NATIVE_APP("open_native_app"),
    @SerializedName("open_section")
    OPEN_SECTION("open_section"),
    @SerializedName("open_url")
    OPEN_URL("open_url"),
    @SerializedName("redesign_v3_header")
    REDESIGN_V3_HEADER("redesign_v3_header"),
    @SerializedName("send_message")
    SEND_MESSAGE("send_message");
}
