/*
 * Wraps a catalog sections response so SerializerCache can persist it. serializeTo writes
 * sections, apps, total and activeFeatures in that order, and CREATOR reads them back in the same
 * order to rebuild the response.
 */
package com.vk.superapp.apps.redesignv2.catalog.cache

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection

internal class StreamParcelableCatalogData(val response: AppsCatalogSectionsResponse) : Serializer.StreamParcelable {

    /**
     * Field order here must match createFromSerializer exactly, since the stream has no field tags
     * and a mismatch would misread every field that follows.
     */
    override fun serializeTo(s: Serializer) {
        s.writeParcelableList(response.sections)
        s.writeLongParcelableMap(response.apps)
        s.writeInt(response.total)
        s.writeString(response.activeFeatures)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<StreamParcelableCatalogData> = object : Serializer.Creator<StreamParcelableCatalogData> {
            // Reads in write order; each class loader is taken from the element type so stored
            // parcelables can be rebuilt.
            override fun createFromSerializer(s: Serializer): StreamParcelableCatalogData {
                val sections = s.readParcelableList<AppsCatalogSection>(AppsCatalogSection::class.java.classLoader)
                val apps = s.readLongParcelableMap<WebApiApplication>(WebApiApplication::class.java.classLoader)
                var total = s.readInt()
                val activeFeatures = s.readString()
                return StreamParcelableCatalogData(
                    AppsCatalogSectionsResponse(
                        sections = sections,
                        apps = apps,
                        total = total,
                        activeFeatures = activeFeatures
                    )
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<StreamParcelableCatalogData>(size)
        }
    }
}
