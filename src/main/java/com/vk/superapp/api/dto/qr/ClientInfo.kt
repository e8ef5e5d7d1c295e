package com.vk.superapp.api.dto.qr

import com.vk.superapp.api.dto.auth.VkAuthAppScope
import org.json.JSONArray
import org.json.JSONObject

/** The service that asks to sign in by a QR/auth code, as the consent sheet shows it. */
data class ClientInfo(
    val clientId: String?,
    val clientName: String?,
    val clientIconUrl: String?,
    val isOfficialClient: Boolean,
    val scopeList: List<VkAuthAppScope>?,
    val termsLink: List<Link>?
) {

    /** One of the service's terms documents. */
    data class Link(val name: String, val url: String)

    companion object {

        /** Absent keys give null (or false for the official flag). */
        fun parse(json: JSONObject) = ClientInfo(
            clientId = json.optString("client_id").ifEmpty { null },
            clientName = json.optString("client_name").ifEmpty { null },
            clientIconUrl = json.optString("client_icon").ifEmpty { null },
            isOfficialClient = json.optBoolean("is_official_client", false),
            scopeList = json.optJSONArray("scope_list")?.mapObjects { VkAuthAppScope.parse(it) },
            termsLink = json.optJSONArray("terms_links")?.mapObjects {
                Link(name = it.optString("name"), url = it.optString("url"))
            }
        )

        private fun <T> JSONArray.mapObjects(map: (JSONObject) -> T): List<T> =
            (0 until length()).mapNotNull { optJSONObject(it)?.let(map) }
    }
}
