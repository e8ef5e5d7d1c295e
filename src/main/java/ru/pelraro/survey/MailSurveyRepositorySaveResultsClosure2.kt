/*
 * Does the same as saveAnswer, but for every answer in a Results object. It captures the
 * repository, the results and the email, then uses the repository's internal answer builder and
 * work scheduler. It does not switch dispatcher itself, so it runs on whatever context invokes it.
 */
package ru.pelraro.survey

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.survey.network.SendSurveyResultsWorker

internal class MailSurveyRepositorySaveResultsClosure2(
    private val repository: MailSurveyRepository,
    private val results: Results,
    private val email: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null serialization ends the call without enqueuing any work.
        val answersJson = repository.answerJsonBuilder.serialize(results.answers) ?: return
        SendSurveyResultsWorker.Params()
                .apply {
                    // The qualified this is needed because, inside apply, a plain email would
                    // refer to the Params property instead of this object's field.
                    this.email = this@MailSurveyRepositorySaveResultsClosure2.email ?: ""
                    this.surveyId = results.survey.id
                    this.answersJson = answersJson
                }
                .let {
                    WorkRequest.Builder(SendSurveyResultsWorker::class.java, answersJson)
                            .setConstraints(WorkRequest.Constraints.NETWORK)
                            .setInputData(it.toData())
                            .build()
                }
                .also(repository.workScheduler::enqueue)
    }
}
