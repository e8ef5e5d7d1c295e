/*
 * Holds the current star-rating step and publishes its question and star count through a state
 * flow, which starts with an empty question and five stars. A submitted rating goes to the answer
 * listener, tagged with that step's id. sendStepResult must run before submitRating.
 */
package ru.pelraro.survey.stars

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.listeners.AnswerListener
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.survey.Answer
import ru.pelraro.survey.Value

class StarsInteractorImpl(
    private val answerListener: AnswerListener,
) : Interactor(), StarsInteractor {

    private lateinit var stepInfo: StarStep

    private val configFlow = MutableStateFlow(StarsInteractor.StarsConfig("", 5))

    override suspend fun sendStepResult(step: StarStep) {
        stepInfo = step
        observeConfig().value = StarsInteractor.StarsConfig(step.question, step.starCount)
    }

    override fun observeConfig(): MutableStateFlow<StarsInteractor.StarsConfig> {
        return configFlow
    }

    override suspend fun submitRating(stars: Int) {
        // stepInfo is lateinit, so a rating submitted before any step was set throws here.
        answerListener.answered(StarAnswer(stepInfo.id, stars))
    }

    class StarAnswer(stepId: Int, value: Int) : Answer(stepId, Value.Integer(value))
}
