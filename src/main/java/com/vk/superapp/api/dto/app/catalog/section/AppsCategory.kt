package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** A category of the mini-app catalog: opens the catalog section [sectionId]. */
@Parcelize
data class AppsCategory(
    val title: String,
    val sectionId: String,
    val image: WebImage?,
    val trackcode: String
) : Parcelable {
    val logo: WebImage?
        get() = image

    val trackCode: String
        get() = trackcode

    /** The track code of the catalog section that lists this category. */
    val sectionTrackCode: String
        get() = trackcode

    companion object {
        fun parse(json: JSONObject, sectionTrackCode: String): AppsCategory = AppsCategory(
            title = json.getString("title"),
            sectionId = json.getString("section_id"),
            image = json.optJSONArray("logo")?.let { WebImage.parse(it) },
            trackcode = sectionTrackCode
        )
    }
}
