package ru.pelraro.auth

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Reaches the authenticator's analytics from code that Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AuthenticatorEntryPoint {

    fun analytics(): Analytics

    companion object {
        @JvmStatic
        fun getAnalytics(context: Context): Analytics =
            EntryPointAccessors.fromApplication(context.applicationContext, AuthenticatorEntryPoint::class.java).analytics()

        @JvmStatic
        fun get(context: Context): Analytics = getAnalytics(context)
    }
}
