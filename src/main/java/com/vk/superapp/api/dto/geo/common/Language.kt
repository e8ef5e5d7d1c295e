/*
 * Response languages, sent to and read from JSON as locale tags like ru-RU.
 */
package com.vk.superapp.api.dto.geo.common

import com.google.gson.annotations.SerializedName

enum class Language {
    @SerializedName("ru-RU")
    RU,
    @SerializedName("en-EN")
    EN
}
