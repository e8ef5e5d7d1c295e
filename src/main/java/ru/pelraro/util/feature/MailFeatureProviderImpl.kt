/*
 * Answers feature checks by delegating to DataManager.hasFeature, always passing the application
 * Context it was given at construction.
 */
package ru.pelraro.util.feature

import android.content.Context
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature

class MailFeatureProviderImpl(private val dataManager: DataManager,
                              private val applicationContext : Context) : MailFeatureProvider {

    override fun isFeatureEnabled(feature: MailFeature<Context>): Boolean {
        return dataManager.hasFeature(feature, applicationContext)
    }
}
