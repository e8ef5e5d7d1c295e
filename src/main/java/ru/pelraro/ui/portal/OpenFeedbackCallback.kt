/*
 * Wraps MailFeature.openFeedback as a no-argument function that calls it on each invoke.
 */
package ru.pelraro.ui.portal

import ru.pelraro.portal.features.MailFeature

internal class OpenFeedbackCallback(private val mailFeature: MailFeature) : () -> Unit {

    override fun invoke() {
        mailFeature.openFeedback()
    }
}
