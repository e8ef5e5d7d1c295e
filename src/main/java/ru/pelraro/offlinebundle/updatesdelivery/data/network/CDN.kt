/*
 * Retrofit calls that take absolute URLs through @Url; downloadFile uses @Streaming so the body is
 * read as it arrives instead of being buffered whole.
 */
package ru.pelraro.offlinebundle.updatesdelivery.data.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import ru.pelraro.offlinebundle.updatesdelivery.data.network.dto.ReleaseManifestDto

interface CDN {

    @GET
    suspend fun getReleaseManifest(@Url url: String): ReleaseManifestDto

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody
}
