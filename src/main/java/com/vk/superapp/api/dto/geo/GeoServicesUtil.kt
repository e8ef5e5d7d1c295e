/*
 * Gives the geo services code one shared Gson instance that has custom adapters registered for
 * geocoding responses, direction requests and reachability matrix requests.
 */
package com.vk.superapp.api.dto.geo

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.vk.superapp.api.dto.geo.coder.serializers.versions.v1.GeoCodingV1Deserializer
import com.vk.superapp.api.dto.geo.coder.serializers.versions.v1.GeoCodingV1Serializer
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.serializers.DirectionRequestSerializer
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.serializers.ReachabilityMatrixSerializer

object GeoServicesUtil {

    /**
     * Two adapters are registered for GeoCodingResponseV1, a serializer and a deserializer, so
     * both directions of conversion for that type use custom code. Other types fall back to Gson's
     * default handling. Output is pretty-printed.
     */
    val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(
                GeoCodingResponseV1::class.java,
                GeoCodingV1Serializer()
            )
            .registerTypeAdapter(
                GeoCodingResponseV1::class.java,
                GeoCodingV1Deserializer()
            )
            .registerTypeAdapter(
                DirectionsRequest::class.java,
                DirectionRequestSerializer()
            )
            .registerTypeAdapter(
                ReachabilityMatrixRequest::class.java,
                ReachabilityMatrixSerializer()
            )
            .setPrettyPrinting()
            .create()

}
