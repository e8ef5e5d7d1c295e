/*
 * Terminal survey step with the largest id and no UI step.
 */
package ru.pelraro.step

class FinishStep(surveyId: Long) : Step(Int.MAX_VALUE, surveyId) {

    override fun getUiStep(): UiStep? = null

    override val getQuestionType: String = "finish"

}
