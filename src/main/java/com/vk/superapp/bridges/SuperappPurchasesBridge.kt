/*
 * Declares a mini-app purchase contract where makeMiniAppPurchase emits one PurchaseResultData.
 * That result pairs an outcome from PurchaseResult with an optional order id.
 */
package com.vk.superapp.bridges

import android.app.Activity
import com.vk.superapp.bridges.dto.MiniAppPaymentType
import io.reactivex.rxjava3.core.Single

public interface SuperappPurchasesBridge {

    public val isInstalledFromGoogle: Boolean

    /**
     * Defaults to an empty list, so implementers need not override it.
     */
    public val availableIds: List<Long>
        get() = emptyList()

    public enum class PurchaseResult {
        SUCCESS,
        ERROR,
        CANCEL,
        UNAVAILABLE,
        CONNECTION_LOST
    }

    /**
     * orderId defaults to null, so a result can be built from the outcome alone.
     */
    public data class PurchaseResultData(
        val result: PurchaseResult,
        val orderId: Long? = null
    )

    public fun makeMiniAppPurchase(
        merchantProductId: String,
        paymentType: MiniAppPaymentType,
        activity: Activity
    ): Single<PurchaseResultData>
}
