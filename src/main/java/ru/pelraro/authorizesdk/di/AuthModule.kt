/*
 * A Dagger module that supplies one NetworkChecker per component, built from the bound Application
 * and a new NetworkCheckManager.
 */
package ru.pelraro.authorizesdk.di

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.pelraro.authorizesdk.util.network.networkchecker.NetworkCheckManager
import ru.pelraro.authorizesdk.util.network.networkchecker.NetworkChecker
import ru.pelraro.authorizesdk.util.network.networkchecker.NetworkCheckerImpl

@Module
class AuthModule {

    @Provides
    @Singleton
    fun provideNetworkChecker(application: Application): NetworkChecker {
        return NetworkCheckerImpl(application, NetworkCheckManager())
    }
}
