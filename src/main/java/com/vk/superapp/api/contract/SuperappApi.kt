package com.vk.superapp.api.contract

import io.reactivex.rxjava3.core.Observable

/** The platform's server methods by area, as the bridges call them. */
interface SuperappApi {

    /** Ad pixels: a mini app reports retargeting and conversion hits to the ad network; true when taken. */
    interface Advertisement {
        fun sendRetargetingHitRequest(params: RetargetingHitParams): Observable<Boolean>

        fun sendConversionHitRequest(params: ConversionHitParams): Observable<Boolean>

        /** The pixel, and the page ([url]) and app it fired on. */
        data class BasePixelParams(val pixelCode: String, val url: String?, val appId: Long?)

        data class RetargetingHitParams(
            val baseParams: BasePixelParams,
            val event: String?,
            val levelGroupId: Long?,
            val priceListId: Long?,
            val productsEvent: String?,
            val productsParams: String?
        )

        data class ConversionHitParams(
            val baseParams: BasePixelParams,
            val conversionEvent: String?,
            val conversionValue: Float?
        )
    }
}
