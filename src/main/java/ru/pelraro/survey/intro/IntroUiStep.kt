/*
 * Supplies the UI for an IntroStep as a new IntroFragment on each buildFragment call.
 */
package ru.pelraro.survey.intro

import ru.pelraro.step.UiStep
import ru.pelraro.survey.SurveyFragment

class IntroUiStep(introStep: IntroStep) : UiStep(introStep) {
    override fun buildFragment(): SurveyFragment {
        return IntroFragment()
    }
}
