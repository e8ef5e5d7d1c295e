/*
 * Registers a DynamicFeatureRepository with SetUpService, whose createService override builds it
 * directly from the application.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.dynamicfeature.DynamicFeatureRepository

class SetUpDynamicFeatureRepository : SetUpService<DynamicFeatureRepository>(DynamicFeatureRepository::class.java) {
    override fun createService(application: MailApplication) = DynamicFeatureRepository(application)
}
