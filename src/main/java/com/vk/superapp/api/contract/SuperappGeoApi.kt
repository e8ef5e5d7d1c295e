/*
 * Implements the geo part of the superapp API contract by turning each call into a request object
 * and running it through the shared API manager. Every geo method takes the same path: it builds a
 * request from its arguments and the chosen method version, passes it to toUiObservable with
 * SuperappApiCore.apiManager, and then narrows the resulting Observable to a Single with
 * singleOrError. The class keeps no state of its own; the only thing the calls share is the
 * apiManager held by SuperappApiCore.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.Position
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.DirectionsResponse
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixResponse
import com.vk.superapp.api.dto.geo.staticmap.StaticMapExtra
import com.vk.superapp.api.dto.geo.staticmap.StaticMapResponse
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.requests.geo.coder.DirectGeoCoding
import com.vk.superapp.api.internal.requests.geo.coder.ReverseGeoCoding
import com.vk.superapp.api.internal.requests.geo.directions.GetDirections
import com.vk.superapp.api.internal.requests.geo.matrix.CreateReachabilityMatrix
import com.vk.superapp.api.internal.requests.geo.staticmap.StaticMapPng

import io.reactivex.rxjava3.core.Single

class SuperappGeoApi : SuperappApi.Geo {

    /**
     * singleOrError makes the Single fail if the request stream completes without an item or emits
     * more than one, so callers get exactly one GeoCodingResponse or an error. DirectGeoCoding
     * takes version first and query second, which is the reverse of this method's parameter order.
     */
    override fun directGeoCoding(
        query: String,
        version: GeoServicesMethodVersion.DirectGeoCodingVersion,
        extra: GeoCoderExtra
    ): Single<GeoCodingResponse> = DirectGeoCoding(version, query, extra).toUiObservable(SuperappApiCore.apiManager).singleOrError()

    override fun getDirections(
        request: DirectionsRequest,
        version: GeoServicesMethodVersion.DirectionsVersion
    ): Single<DirectionsResponse> = GetDirections(request, version).toUiObservable(SuperappApiCore.apiManager).singleOrError()

    override fun getReachabilityMatrix(
        request: ReachabilityMatrixRequest,
        version: GeoServicesMethodVersion.ReachabilityMatrixVersion
    ): Single<ReachabilityMatrixResponse> =
        CreateReachabilityMatrix(request, version).toUiObservable(SuperappApiCore.apiManager).singleOrError()

    /**
     * As with direct geocoding, the request constructor expects version before query.
     */
    override fun reverseGeoCoding(
        query: String,
        version: GeoServicesMethodVersion.ReverseGeoCodingVersion,
        extra: GeoCoderExtra
    ): Single<GeoCodingResponse> = ReverseGeoCoding(version, query, extra).toUiObservable(SuperappApiCore.apiManager).singleOrError()

    override fun staticMap(
        position: Position,
        version: GeoServicesMethodVersion.StaticMapVersion,
        extra: StaticMapExtra
    ): Single<StaticMapResponse> {
        // StaticMapPng takes extra before version, so the arguments are passed in a different
        // order from this method's signature.
        return StaticMapPng(position, extra, version).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

    /**
     * The super<SuperappApi.Geo> qualifier explicitly calls the interface's default setHost
     * implementation.
     */
    override fun setHost(host: GeoServicesConfig.Host) = super<SuperappApi.Geo>.setHost(host)
}
