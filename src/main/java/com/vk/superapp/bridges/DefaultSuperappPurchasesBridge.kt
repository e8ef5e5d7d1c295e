package com.vk.superapp.bridges

import android.app.Activity
import com.vk.superapp.bridges.dto.MiniAppPaymentType
import io.reactivex.rxjava3.core.Single

/** No store billing here: every purchase answers unavailable, nothing is paid. */
class DefaultSuperappPurchasesBridge : SuperappPurchasesBridge {

    override val isInstalledFromGoogle: Boolean = false

    override fun makeMiniAppPurchase(
        merchantProductId: String,
        paymentType: MiniAppPaymentType,
        activity: Activity
    ): Single<SuperappPurchasesBridge.PurchaseResultData> =
        Single.just(SuperappPurchasesBridge.PurchaseResultData(SuperappPurchasesBridge.PurchaseResult.UNAVAILABLE))
}
