/*
 * Builds API calls for two ad-tracking remote methods, ads.conversionHit and ads.retargetingHit.
 * Each default method creates an InternalApiMethodCall named after the remote method and gives it
 * a parser lambda. It then adds the required parameters, and adds each optional parameter only
 * when its argument is non-null. Both parsers read the reply through the shared GsonHolder.gson
 * into a RootResponseDto wrapper and return its response field. The interface keeps no state of
 * its own beyond that shared Gson instance.
 */
package com.vk.superapp.api.generated.ads

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.ads.dto.AdsRetargetingHitDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface AdsService {
    public fun adsConversionHit(
        pixelCode: String,
        conversionEvent: String,
        conversionValue: Float? = null,
        httpRef: String? = null,
        appId: Int? = null,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall<BaseBoolIntDto>(
        "ads.conversionHit"
    ) {
        // Passed to the call object as its parser, which turns the reply's JsonReader into the
        // DTO.
        parseConversionHitResponse(it)
    }.apply {
        addParam("pixel_code", pixelCode)
        addParam("conversion_event", conversionEvent)
        // A null optional argument is left out of the request entirely, so the null default means
        // the parameter is not sent at all, rather than sent empty.
        if (conversionValue != null) {
            addParam("conversion_value", conversionValue)
        }
        if (httpRef != null) {
            addParam("http_ref", httpRef)
        }
        if (appId != null) {
            addParam("app_id", appId)
        }
    }

    public fun adsRetargetingHit(
        pixelCode: String,
        event: String? = null,
        targetGroupId: Int? = null,
        priceListId: Int? = null,
        productsEvent: String? = null,
        productsParams: String? = null,
        httpRef: String? = null,
        appId: Int? = null,
    ): ApiMethodCall<AdsRetargetingHitDto> = InternalApiMethodCall<AdsRetargetingHitDto>(
        "ads.retargetingHit"
    ) {
        parseRetargetingHitResponse(it)
    }.apply {
        // Only pixel_code is mandatory here; the other seven parameters are added in declaration
        // order, each only when non-null.
        addParam("pixel_code", pixelCode)
        if (event != null) {
            addParam("event", event)
        }
        if (targetGroupId != null) {
            addParam("target_group_id", targetGroupId)
        }
        if (priceListId != null) {
            addParam("price_list_id", priceListId)
        }
        if (productsEvent != null) {
            addParam("products_event", productsEvent)
        }
        if (productsParams != null) {
            addParam("products_params", productsParams)
        }
        if (httpRef != null) {
            addParam("http_ref", httpRef)
        }
        if (appId != null) {
            addParam("app_id", appId)
        }
    }

    /**
     * Builds the runtime type RootResponseDto<BaseBoolIntDto> so that Gson can fill the generic
     * wrapper, then unwraps its response field.
     */
    private fun parseConversionHitResponse(it: JsonReader): BaseBoolIntDto =
            GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response

    /**
     * Same unwrapping as above, but for AdsRetargetingHitDto.
     */
    private fun parseRetargetingHitResponse(it: JsonReader): AdsRetargetingHitDto =
            GsonHolder.gson.fromJson<RootResponseDto<AdsRetargetingHitDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java, AdsRetargetingHitDto::class.java).type).response
}
