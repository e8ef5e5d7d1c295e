/*
 * Builds a StarStep for the given survey from one question's JSON object.
 */
package ru.pelraro.survey.stars

import org.json.JSONObject
import ru.pelraro.step.Step
import ru.pelraro.survey.network.QuestionParser

class StarQuestionParser: QuestionParser {
    companion object
    private val questionType: String = "stars"

    override fun createStep(surveyId: Long, questionJson: JSONObject): Step {
        val text = questionJson.getString("text")
        val questionId = questionJson.getInt("id")
        // The length of the options array sets the star count, and five is used when options is
        // missing or not an array.
        val starsCount = questionJson.optJSONArray("options")?.length() ?: 5

        return StarStep(starsCount, text, questionId, surveyId)
    }
}
