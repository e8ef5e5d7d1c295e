package ru.pelraro.survey.network

import org.json.JSONObject
import ru.pelraro.step.Step

/**
 * Turns one question object of the survey JSON into the step that shows it.
 */
interface QuestionParser {
    fun createStep(surveyId: Long, questionJson: JSONObject): Step
}
