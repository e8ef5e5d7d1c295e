/*
 * Builds the Dagger component from the application and analytics callbacks and exposes it as
 * authSdkComponent, which throws until init has run; each init call replaces the previous
 * component.
 */
package ru.pelraro.authorizesdk.external

import android.app.Application
import ru.pelraro.authorizesdk.di.AuthSdkComponent
import ru.pelraro.authorizesdk.di.DaggerAuthSdkComponent
import ru.pelraro.authorizesdk.external.analytics.AuthAnalyticsSdk

object GoodInitializeSdk {
    val instance: GoodInitializeSdk get() = this
    lateinit var authSdkComponent: AuthSdkComponent
        private set

    fun init(application: Application, analytics: AuthAnalyticsSdk) {
        authSdkComponent = DaggerAuthSdkComponent.builder()
            .application(application)
            .analytics(analytics)
            .build()
    }
}
