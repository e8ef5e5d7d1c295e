/*
 * The contract for star question logic. It exposes the question text and star count as a
 * StateFlow, and offers suspending calls to submit a rating and to send a step result.
 */
package ru.pelraro.survey.stars

import kotlinx.coroutines.flow.StateFlow

interface StarsInteractor {
    data class StarsConfig(
            val question: String,
            val count: Int,
    )

    fun observeConfig(): StateFlow<StarsConfig>
    suspend fun submitRating(stars: Int)
    suspend fun sendStepResult(step: StarStep)
}
