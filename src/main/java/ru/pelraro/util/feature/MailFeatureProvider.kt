/*
 * Contract for asking whether a given MailFeature is turned on.
 */
package ru.pelraro.util.feature

import android.content.Context
import ru.pelraro.logic.content.MailFeature

interface MailFeatureProvider {
    fun isFeatureEnabled(feature: MailFeature<Context>) : Boolean
}
