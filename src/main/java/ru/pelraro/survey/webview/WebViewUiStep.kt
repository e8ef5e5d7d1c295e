/*
 * Wraps a WebViewStep for the UI and builds a new WebViewStepFragment each time.
 */
package ru.pelraro.survey.webview

import ru.pelraro.step.UiStep
import ru.pelraro.survey.SurveyFragment

class WebViewUiStep(step: WebViewStep) : UiStep(step) {

    override fun buildFragment(): SurveyFragment {
        return WebViewStepFragment()
    }

}
