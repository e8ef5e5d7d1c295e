/*
 * Turns a survey JSON response into a Survey by reading the id, the previous-answer timestamp and
 * the question array from the "body" object, then building one step. Malformed JSON or a missing
 * required field is caught, logged and returned as null. An empty question array also yields null.
 */
package ru.pelraro.survey

import org.json.JSONObject
import ru.pelraro.step.Step
import ru.pelraro.survey.intro.IntroStep
import ru.pelraro.survey.network.SurveyJsonParser
import ru.pelraro.survey.stars.StarQuestionParser
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.JsonUtils

@LogConfig(logTag = "SurveyJsonParserImpl")
class SurveyJsonParserImpl : SurveyJsonParser {

    override fun parse(json: String): Survey? {
        return try {
            val surveyJson = JSONObject(json).getJSONObject("body")
            val surveyId = surveyJson.getLong("survey_id")
            // optLong gives 0 when previous_answer is absent, so a survey without an earlier
            // answer gets timestamp 0.
            val previousAnswer = surveyJson.optLong("previous_answer")
            val questionJsonArray = surveyJson.getJSONArray("questions")

            val steps = ArrayList<Step>(questionJsonArray.length())

            // Only the first question of the survey is turned into a step
            val questionJson = JsonUtils.iterateJsonObjects(questionJsonArray).firstOrNull() ?: return null
            // A "stars" question gets a star-rating step; any other type falls back to an
            // IntroStep with id 1.
            when(questionJson.getString("type")) {
                "stars" -> steps += StarQuestionParser().createStep(surveyId, questionJson)
                else -> steps += IntroStep(1, surveyId)
            }

            return Survey(
                id = surveyId,
                previousAnswerTimestamp = previousAnswer,
                steps = steps
            )
        } catch (ex: Exception) {
            log.e("Error while parsing survey json", ex)
            null
        }

    }

    companion object {
        private val log = Log.getLog(SurveyJsonParserImpl::class.java)
    }
}
