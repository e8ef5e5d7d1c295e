/*
 * A Hilt entry point that lets code outside injection read MailAnalytics and Navigator from the
 * singleton component.
 */
package ru.pelraro.dependencies

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.logic.navigation.Navigator

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface ScannerEntryPoint {
    val mailAnalytics: MailAnalytics

    val navigator: Navigator
}
