/*
 * A Dagger component that fills the injected fields of two fragment types. Callers hand it the
 * Application and the AuthAnalyticsSdk through the builder before calling build(). Singleton
 * bindings live as long as the built component does.
 */
package ru.pelraro.authorizesdk.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.pelraro.authorizesdk.external.analytics.AuthAnalyticsSdk
import ru.pelraro.authorizesdk.presentation.google.NativeGoogleSignInFragmentSDK
import ru.pelraro.authorizesdk.presentation.servicechooser.ServiceChooserFragmentSDK

@Singleton
@Component
interface AuthSdkComponent {

    fun inject(fragment: ServiceChooserFragmentSDK)
    fun inject(fragment: NativeGoogleSignInFragmentSDK)

    @Component.Builder
    interface Builder {

        // The generated builder throws IllegalStateException if application() or analytics() was
        // not called first.
        fun build(): AuthSdkComponent

        @BindsInstance
        fun application(
            application: Application
        ): Builder

        @BindsInstance
        fun analytics(
            authAnalyticsSdk: AuthAnalyticsSdk
        ): Builder
    }
}
