/*
 * Joins the configured host, the version and the endpoint with slashes into an https URL.
 */
package com.vk.superapp.api.dto.geo

object GeoServicesEndpointer {

    fun getUrlFor(version: GeoServicesMethodVersion): String {
        // For StaticMapVersion.V1 the URL ends in v1/staticmap/png on whichever host is currently
        // set.
        return "https://${GeoServicesConfig.host.host}/${version.version}/${version.endpoint}"
    }

}
