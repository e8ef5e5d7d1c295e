package com.vk.superapp.api.dto.qr

import org.json.JSONObject

/** The account that the auth code signs in, as the consent sheet shows it. */
data class Profile(
    val userFirstName: String,
    val userAvatarUrl: String,
    val phone: String?
) {

    companion object {

        /** Absent names and photos become empty strings; an absent phone stays null. */
        fun parse(json: JSONObject) = Profile(
            userFirstName = json.optString("first_name"),
            userAvatarUrl = json.optString("photo_200"),
            phone = json.optString("phone").ifEmpty { null }
        )
    }
}
