/*
 * Data holder pairing a survey id and step id, both defaulting to zero.
 */
package ru.pelraro.step

data class StepInfo(
    private var surveyId: Int = 0,
    private var stepId: Int = 0
)
