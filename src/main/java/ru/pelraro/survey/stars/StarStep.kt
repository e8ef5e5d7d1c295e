/*
 * A survey step that holds a star question's text and star count, and shows it through a
 * StarUiStep.
 */
package ru.pelraro.survey.stars

import ru.pelraro.step.Step
import ru.pelraro.step.UiStep

class StarStep(
        val starCount: Int,
        val question: String,
        id: Int,
        surveyId: Long,
) : Step(id, surveyId) {

        override val getQuestionType: String = "stars"

        override fun getUiStep(): UiStep {
                return StarUiStep(this)
        }
}
