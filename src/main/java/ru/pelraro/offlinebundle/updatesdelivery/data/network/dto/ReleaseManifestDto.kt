/*
 * Gson maps the manifest JSON keys to these fields; pub_date is read as a Long and check_sum into
 * checkSum.
 */
package ru.pelraro.offlinebundle.updatesdelivery.data.network.dto

import com.google.gson.annotations.SerializedName

data class ReleaseManifestDto(
    @SerializedName("version")
    var version: String,
    @SerializedName("pub_date")
    var date: Long,
    @SerializedName("url")
    var url: String,
    @SerializedName("check_sum")
    var checkSum: String
)
