/*
 * Shows a StarStep in a new StarsFragment each time it is built.
 */
package ru.pelraro.survey.stars

import ru.pelraro.step.UiStep
import ru.pelraro.survey.SurveyFragment

class StarUiStep(step: StarStep) : UiStep(step) {
    override fun buildFragment(): SurveyFragment {
        return StarsFragment()
    }
}
