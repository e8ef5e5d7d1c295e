package ru.pelraro.dependencies

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.logic.navigation.Navigator

/**
 * Gives access to these bindings from code that Hilt can't inject directly.
 */
@EntryPoint
@InstallIn(ApplicationComponent::class)
internal interface ScannerEntryPoint {
    val mailAnalytics: MailAnalytics

    val navigator: Navigator
}
