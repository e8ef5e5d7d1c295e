/*
 * Serializes survey answers into a JSON array string, one object per answer holding its step id
 * and value.
 */
package ru.pelraro.survey.network

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.survey.Answer
import ru.pelraro.survey.Value
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.JsonUtils

@LogConfig(logTag = "AnswerJsonBuilderImpl")
class AnswerJsonBuilderImpl : AnswerJsonBuilder {
    /**
     * An empty list gives "[]"; any JSONException is logged with all answers and makes the whole
     * result null, never a partial array.
     */
    override fun serialize(answers: List<Answer>): String? {
        return try {
            val jsonArray = JSONArray()

            answers.forEach { answer ->
                val jsonObject = JSONObject()
                jsonObject.put("id", answer.stepId)
                // Integer and Text go in as a JSON number and string, so stepId 1 with Integer 5
                // gives {"id":1,"value":5}; IntegerArray numbers become strings first.
                when (val value = answer.value) {
                    is Value.Integer -> jsonObject.put("value", value.value)
                    is Value.IntegerArray -> jsonObject.put(
                        "value",
                        JsonUtils.toJsonArray(value.values.map { it.toString() })
                    )
                    is Value.Text -> jsonObject.put("value", value.value)
                }
                jsonArray.put(jsonObject)
            }

            jsonArray.toString()
        } catch (e: JSONException) {
            log.e("Error when tried to serialize answers: $answers", e)
            null
        }
    }

    companion object {
        private val log = Log.getLog(AnswerJsonBuilderImpl::class.java)
    }
}
