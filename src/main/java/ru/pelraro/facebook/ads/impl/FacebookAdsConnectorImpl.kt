/*
 * Hands out a new factory and a new set-up object on each call and keeps no state, so returned
 * instances are never shared.
 */
package ru.pelraro.facebook.ads.impl

import ru.pelraro.facebook.ads.FacebookAdsConnector

class FacebookAdsConnectorImpl : FacebookAdsConnector {
    override fun getViewFactory(): FacebookViewFactoryImpl {
        return FacebookViewFactoryImpl()
    }

    override fun getSetUpper(): FacebookSetUpperImpl {
        return FacebookSetUpperImpl()
    }
}
