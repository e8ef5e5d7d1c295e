package com.vk.superapp.api.dto.geo

/**
 * Pairs each geo service method with its API version and the endpoint path that goes after that
 * version in the URL. Every method family is a sealed class whose V1 member fixes both values. The
 * one exception is reverse geocoding, where V1 takes its endpoint from a RequestEndpoint that the
 * caller chooses.
 */
sealed class GeoServicesMethodVersion(val version: String, open val endpoint: String) {

    sealed class ReverseGeoCodingVersion(version: String, endpoint: String) : GeoServicesMethodVersion(version, endpoint) {

        /**
         * The endpoint is the path of the chosen request type, so V1(Address) resolves to
         * v1/address.
         */
        data class V1(val requestType: RequestEndpoint) : ReverseGeoCodingVersion(version = "v1", endpoint = requestType.path) {

            sealed class RequestEndpoint(val path: String) {

                object Address : RequestEndpoint(path = "address")
                object Locality : RequestEndpoint(path = "locality")

                /**
                 * The width defaults to 500 and does not change the path, which is always
                 * "overall".
                 */
                data class Overall(val width: Int = 500) : RequestEndpoint(path = "overall")

            }

        }

    }

    sealed class DirectGeoCodingVersion(version: String, endpoint: String) : GeoServicesMethodVersion(version , endpoint) {

        /**
         * The endpoint "search" is passed by position, as the second constructor argument.
         */
        object V1 : DirectGeoCodingVersion(version = "v1", "search")

    }

    sealed class DirectionsVersion(version: String, endpoint: String) : GeoServicesMethodVersion(version, endpoint) {

        object V1 : DirectionsVersion(version = "v1", endpoint = "directions")

    }

    sealed class StaticMapVersion(version: String, endpoint: String) : GeoServicesMethodVersion(version, endpoint) {

        object V1 : StaticMapVersion(version = "v1", endpoint = "staticmap/png")

    }

    sealed class ReachabilityMatrixVersion(version: String, endpoint: String) : GeoServicesMethodVersion(version, endpoint) {

        object V1 :  ReachabilityMatrixVersion(version = "v1", endpoint = "iso")

    }

}
