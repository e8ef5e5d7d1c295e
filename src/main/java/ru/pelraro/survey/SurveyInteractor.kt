/*
 * Contract for submitting a survey by id, observing its current step as a StateFlow, and skipping
 * or closing.
 */
package ru.pelraro.survey

import kotlinx.coroutines.flow.StateFlow
import ru.pelraro.step.Step

interface SurveyInteractor {

    fun observeStep(): StateFlow<Step?>

    suspend fun submitSurvey(surveyId: Long)

    fun skipStep()

    fun showStep(step: Step)

    fun close()

    class FinishEvent
}
