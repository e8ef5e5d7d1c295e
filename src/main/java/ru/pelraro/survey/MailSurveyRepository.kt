/*
 * Loads surveys by id through DataManager, parses the returned JSON and caches the parsed surveys
 * in memory. It also turns a single answer into a background work request for
 * SendSurveyResultsWorker, which runs only when the network is available. Both operations run on
 * Dispatchers.IO.
 */
package ru.pelraro.survey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.SurveyRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.survey.network.AnswerJsonBuilder
import ru.pelraro.survey.network.SendSurveyResultsWorker
import ru.pelraro.survey.network.SurveyJsonParser

class MailSurveyRepository(
    private val dataManager: DataManager,
    private val jsonParser: SurveyJsonParser,
    internal val answerJsonBuilder: AnswerJsonBuilder,
    internal val workScheduler: WorkScheduler,
) : SurveyRepository {

    /**
     * Holds only surveys that loaded and parsed successfully. A failed load leaves getOrPut
     * through return@withContext before anything is stored, so the next call tries again.
     */
    private val surveyCache = HashMap<Long, Survey>()

    override suspend fun saveAnswer(email: String?, survey: Survey, answer: Answer) {
        withContext(Dispatchers.IO) {
            // If serialization yields null, nothing is enqueued.
            val answersJson = answerJsonBuilder.serialize(listOf(answer)) ?: return@withContext
            SendSurveyResultsWorker.Params()
                    .apply {
                        // A null email is sent to the worker as an empty string.
                        this.email = email ?: ""
                        this.surveyId = survey.id
                        this.answersJson = answersJson
                    }
                    .let {
                        WorkRequest.Builder(SendSurveyResultsWorker::class.java, answersJson)
                                .setConstraints(WorkRequest.Constraints.NETWORK)
                                .setInputData(it.toData())
                                .build()
                    }
                    .also(workScheduler::enqueue)
        }
    }

    override suspend fun loadSurvey(id: Long): Survey? {
        return withContext(Dispatchers.IO) {
            surveyCache.getOrPut(id) {
                // The load result is awaited, and getOrNull turns a failure into null, so a failed
                // load returns null instead of throwing.
                dataManager.loadFolderName(id)
                        .asFuture()
                        .await()
                        .toResult()
                        .getOrNull()
                        ?.let { jsonParser.parse(it) }
                    ?: return@withContext null
            }
        }
    }
}
