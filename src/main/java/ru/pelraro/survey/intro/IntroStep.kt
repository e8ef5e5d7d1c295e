/*
 * Survey step of question type "intro", rendered through IntroUiStep.
 */
package ru.pelraro.survey.intro

import ru.pelraro.step.Step
import ru.pelraro.step.UiStep

class IntroStep(id: Int, surveyId: Long) : Step(id, surveyId) {
    override val getQuestionType: String = "intro"

    override fun getUiStep(): UiStep = IntroUiStep(this)
}
