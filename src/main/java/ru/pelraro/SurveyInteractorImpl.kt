/*
 * Runs a survey as a queue of steps whose current step is published through one shared state flow.
 * submitSurvey loads the survey, resets the answers and the queue, fills the queue with the
 * survey's steps sorted by id, and shows the first step. Each answer is stored and may reshape the
 * queue through a supplied lambda. It is then sent to the result listeners and to analytics before
 * the next step is polled. When the queue runs dry, a FinishStep is shown; close and skipStep both
 * end the survey and hand the collected answers to the listeners.
 */
package ru.pelraro

import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.listeners.AnswerListener
import ru.pelraro.listeners.OnResultListenerProvider
import ru.pelraro.listeners.OnResultsListener
import ru.pelraro.step.FinishStep
import ru.pelraro.step.Step
import ru.pelraro.survey.Answer
import ru.pelraro.survey.Results
import ru.pelraro.survey.Survey
import ru.pelraro.survey.SurveyInteractor
import ru.pelraro.survey.Value
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.JsonUtils
import ru.pelraro.utils.TimeUtils

@LogConfig(logTag = "SurveyInteractorImpl")
class SurveyInteractorImpl @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val resultsListenerProvider: OnResultListenerProvider,
    private val analytics: SurveyAnalytics
) : SurveyInteractor, AnswerListener {
    companion object {
        private val log = Log.getLog(
            SurveyInteractorImpl::class.java
        )
    }

    /**
     * Stays null until a load succeeds; while it is null, doExit and postAnswer return early.
     */
    private var survey: Survey? = null
    /**
     * Holds the pending steps, and its head is shown next; showStep pushes onto the front, so an
     * inserted step comes before the remaining ones.
     */
    private val stepQueue = LinkedList<Step>()
    private val stepState = MutableStateFlow<Step?>(null)

    /**
     * Holds the answers gathered since the last successful submitSurvey; doExit passes this list
     * to the listeners inside Results.
     */
    private val answers = ArrayList<Answer>()

    private fun doExit() {
        log.d("onExit")
        val survey = this.survey ?: return
        // This check keeps a second exit after finishing from reporting another close or
        // re-emitting FinishStep, but results are still delivered on every call.
        if (observeStep().value !is FinishStep) {
            analytics.onSurveyClosed(survey.id)
            observeStep().value = FinishStep(surveyId = survey.id)
        }
        notifyResultsListeners { it.onResults(Results(survey, TimeUtils.getNowInSeconds(), answers)) }
    }

    private fun moveToNextStep() {
        log.d("Do next, queue: $stepQueue")
        // poll removes the head and returns null on an empty queue, which selects the finish
        // branch.
        val step = stepQueue.poll()
        if (step != null) {
            observeStep().value = step
        } else {
            log.d("Finish")
            // With no survey loaded, the state is left unchanged.
            survey?.let {
                observeStep().value = FinishStep(surveyId = it.id)
            }
        }
    }

    private fun notifyResultsListeners(block: (OnResultsListener) -> Unit) {
        resultsListenerProvider.listeners
            .forEach { block(it) }
    }

    /**
     * Falls back to "unknown" when no step has the answer's stepId.
     */
    private fun findQuestionType(steps: List<Step>, stepId: Int): String =
        steps.firstOrNull { it.id == stepId }?.getQuestionType ?: "unknown"

    private fun postAnswer(answer: Answer) {
        val s = survey ?: return
        notifyResultsListeners { it.onAnswer(this, s, answer) }
    }

    private fun trackAnswer(answer: Answer, survey: Survey) {
        val questionType = findQuestionType(survey.steps, answer.stepId)
        // Integer arrays are sent as a JSON string of their string forms; text goes through a
        // separate call that takes the raw text.
        when (val value = answer.value) {
            is Value.Integer -> analytics.onAnswerSubmitted(survey.id, questionType, answer.stepId, value.value.toString())
            is Value.IntegerArray -> analytics.onAnswerSubmitted(survey.id, questionType, answer.stepId, JsonUtils.toJsonString(value.values.map { it.toString() }))
            is Value.Text -> analytics.onTextAnswerSubmitted(survey.id, questionId = answer.stepId, value = value.value)
        }
    }

    override suspend fun submitSurvey(surveyId: Long) {
        log.d("Init with surveyId: $surveyId")
        val loaded = surveyRepository.loadSurvey(surveyId)
        // A failed load emits FinishStep with id 0 and keeps any earlier survey, answers and
        // queue.
        if (loaded == null) {
            observeStep().value = FinishStep(surveyId = 0L)
            return
        }
        survey = loaded
        answers.clear()
        stepQueue.clear()
        // For example, steps with ids 3, 1, 2 are queued as 1, 2, 3.
        stepQueue.addAll(loaded.steps.sortedBy { it.id })
        log.d("Queue after initialization $stepQueue")
        analytics.surveyShowed(loaded.id)
        moveToNextStep()
    }

    /**
     * Advances without recording an answer.
     */
    override fun onFinished() {
        log.d("Skip")
        moveToNextStep()
    }

    override fun showStep(step: Step) {
        log.d("Add first step $step")
        stepQueue.addFirst(step)
    }

    override suspend fun answered(
        answer: Answer,
        queueModification: ((LinkedList<Step>) -> Unit)?
    ) {
        log.d("Answered $answer")
        answers.add(answer)
        // Runs before moveToNextStep, so any steps it adds or removes decide what is polled next.
        queueModification?.invoke(stepQueue)
        postAnswer(answer)
        survey?.let { trackAnswer(answer, it) }
        moveToNextStep()
    }

    override fun close() {
        doExit()
    }

    override fun skipStep() {
        doExit()
    }

    override fun observeStep(): MutableStateFlow<Step?> {
        return stepState
    }
}
