/*
 * Decides whether a satisfaction survey may be shown and reacts to its answers. A load checks the
 * configured id, then local show history, then the server's last answer time, each against a
 * repeat interval. Only when nothing blocks does it register as a listener and mark the survey
 * ready. hasSurveyToShow loads lazily once and then returns the cached flag, while loadSurvey
 * reloads on demand. Answers are saved asynchronously, and a star answer opens a follow-up web
 * view step.
 */
package ru.pelraro.survey

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.pelraro.SurveyRepository
import ru.pelraro.listeners.OnResultListenerProvider
import ru.pelraro.listeners.OnResultsListener
import ru.pelraro.logic.content.DataManager
import ru.pelraro.survey.history.ShowedSurveyInfo
import ru.pelraro.survey.history.SurveyHistoryRepository
import ru.pelraro.survey.stars.StarsInteractorImpl
import ru.pelraro.survey.webview.UrlConstructor
import ru.pelraro.survey.webview.WebViewStep
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.TimeUtils

@LogConfig(logTag = "CsatInteractorImpl")
class CsatInteractorImpl(
    private val repository: SurveyRepository,
    private val config: SurveyConfig,
    private val provider: OnResultListenerProvider,
    private val appScope: CoroutineScope,
    private val urlConstructor: UrlConstructor,
    private val surveyHistoryRepository: SurveyHistoryRepository,
    private val dataManager: DataManager
) : CsatInteractor, OnResultsListener {

    /**
     * Only ever set to true, so a later blocked reload keeps an earlier true.
     */
    private var surveyReady = false
    /**
     * Set at the start of every load, even for an invalid id, so hasSurveyToShow loads at most
     * once.
     */
    private var surveyLoadAttempted = false

    /**
     * showEachTime skips the check; otherwise, with the 90-day default of 7,776,000 seconds, a
     * timestamp of 1,000,000 stays recent while now is below 8,776,000.
     */
    private fun isShownRecently(previousAnswerTimestampSeconds: Long, config: SurveyConfig): Boolean {
        if (config.showEachTime) {
            logger.d("Show each time is enabled. It is not early")
            return false
        }

        return previousAnswerTimestampSeconds + showIntervalSeconds > TimeUtils.nowInSeconds
    }

    /**
     * Recomputed from config on each read; a null repeatAfterDays falls back to 90 days.
     */
    private val showIntervalSeconds: Long
        get() = TimeUnit.DAYS.toSeconds(
            (config.repeatAfterDays ?: 90).toLong()
        )

    override suspend fun hasSurveyToShow(): Boolean {
        val surveyId = config.surveyId

        if (surveyId == null || surveyId <= 0) {
            return false
        }

        if (!surveyLoadAttempted) {
            loadSurveyInfo()
        }

        return surveyReady
    }

    override suspend fun loadSurvey() {
        loadSurveyInfo()
    }

    private suspend fun loadSurveyInfo() {
        val surveyId = config.surveyId
        surveyLoadAttempted = true
        if (surveyId == null || surveyId <= 0) return

        // Local history is checked first so a recently shown survey skips the network call.
        val showedSurveyInfo = surveyHistoryRepository.findShowedSurveyInfo(surveyId)

        if (showedSurveyInfo != null) {
            if (isShownRecently(showedSurveyInfo.lastShowedTimestamp, config)) {
                logger.d("Survey is not loaded due to recent appearing locally. Previous ts: ${showedSurveyInfo.lastShowedTimestamp}. Should wait for ${config.repeatAfterDays} days.")
                return
            }
        }

        val result = repository.loadSurvey(surveyId)

        if (result == null) {
            logger.d("Survey repo returned null")
            return
        }

        logger.d("Loaded survey with id=${result.id}")
        val previousAnswerTimestampSeconds = result.previousAnswerTimestamp

        // Null or non-positive server timestamps are treated as never answered.
        if (previousAnswerTimestampSeconds != null
            && previousAnswerTimestampSeconds > 0
            && isShownRecently(previousAnswerTimestampSeconds, config)
        ) {
            val showDays = config.repeatAfterDays
            logger.d("Survey is not showed due to recent appearing from server. Previous ts: $previousAnswerTimestampSeconds. Should wait for $showDays days.")
            // Storing the server timestamp locally lets the next load stop at the local check.
            val surveyShow = ShowedSurveyInfo(result.id, previousAnswerTimestampSeconds)
            surveyHistoryRepository.saveShowedSurveyInfo(surveyShow)
            return
        }

        // Registered as an answer listener only after the survey passed every check.
        provider.addListener(this)
        logger.d("Survey is ready to show. survey_id=${result.id}. Previous ts from server=$previousAnswerTimestampSeconds. Previous ts locally=${showedSurveyInfo?.lastShowedTimestamp}")
        surveyReady = true
    }

    override fun onAnswer(surveyInteractor: SurveyInteractor, survey: Survey, answer: Answer) {
        // Runs asynchronously in appScope; showing the next step does not wait for the save.
        appScope.launch {
            repository.saveAnswer(dataManager.lastSyncToken, survey, answer)
        }
        // A star rating opens a web view step numbered one after it, and its value must be
        // Value.Integer or the cast throws ClassCastException; a 4-star answer on step 2 opens
        // step 3 with "4" in the URL.
        if (answer is StarsInteractorImpl.StarAnswer) {

            surveyInteractor.showStep(
                step = WebViewStep(
                    id = answer.stepId + 1,
                    surveyId = survey.id,
                    url = urlConstructor.createUrl(dataManager.lastSyncToken, survey.id.toString(), answer.stepId, (answer.value as Value.Integer).value.toString())
                )
            )
        }
    }

    override fun onResults(results: Results) {
    }

    companion object {
        private val logger = Log.getLog(CsatInteractorImpl::class.java)
    }
}
