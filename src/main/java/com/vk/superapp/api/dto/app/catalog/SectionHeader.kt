package com.vk.superapp.api.dto.app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** The title line over a catalog section, with an optional subtitle. */
@Parcelize
data class SectionHeader(
    val title: SectionTitle,
    val subtitle: SectionTitle?
) : Parcelable {
    companion object {
        fun parse(json: JSONObject): SectionHeader = SectionHeader(
            title = SectionTitle.parse(json.getJSONObject("title")),
            subtitle = json.optJSONObject("subtitle")?.let(SectionTitle::parse)
        )
    }
}
