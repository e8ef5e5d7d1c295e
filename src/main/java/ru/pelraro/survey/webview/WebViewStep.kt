/*
 * A survey step that carries a web page URL, reports its question type as webview and is shown
 * through WebViewUiStep.
 */
package ru.pelraro.survey.webview

import ru.pelraro.step.Step
import ru.pelraro.step.UiStep

class WebViewStep(
    id: Int,
    val url: String,
    surveyId: Long
) : Step(id, surveyId) {

    override val getQuestionType: String = "webview"

    override fun getUiStep(): UiStep {
        return WebViewUiStep(this)
    }

}
