package com.vk.superapp.api.dto.birthday

import com.vk.core.extensions.getStringOrNull
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONObject

/** The birthday screen: its texts, image and animation, the mini app it opens, its button and coupons. */
data class SuperAppBirthdayResponse(
    val title: String?,
    val image: WebImage?,
    val subtitle: String?,
    val backgroundLottieUrl: String?,
    val miniapp: WebApiApplication?,
    val button: SuperAppBirthdayButton?,
    val coupons: List<SuperAppBirthdayItem>?
) {
    companion object {
        /** Every field is optional; an absent key stays null. */
        fun parse(json: JSONObject): SuperAppBirthdayResponse = SuperAppBirthdayResponse(
            title = json.getStringOrNull("title"),
            image = json.optJSONArray("image")?.let(WebImage.CREATOR::parse),
            subtitle = json.getStringOrNull("subtitle"),
            backgroundLottieUrl = json.getStringOrNull("background_lottie_url"),
            miniapp = json.optJSONObject("miniapp")?.let(WebApiApplication.CREATOR::parse),
            button = json.optJSONObject("button")?.let(SuperAppBirthdayButton::parse),
            coupons = json.optJSONArray("coupons")?.let { a -> List(a.length()) { SuperAppBirthdayItem.parse(a.getJSONObject(it)) } }
        )
    }
}
