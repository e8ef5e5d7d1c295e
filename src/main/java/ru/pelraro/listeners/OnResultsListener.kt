package ru.pelraro.listeners

import ru.pelraro.survey.Answer
import ru.pelraro.survey.Results
import ru.pelraro.survey.Survey
import ru.pelraro.survey.SurveyInteractor

/**
 * Receives each answer as it arrives and the final results once.
 */
interface OnResultsListener {
    fun onResults(results: Results)

    fun onAnswer(surveyInteractor: SurveyInteractor, survey: Survey, answer: Answer)
}
