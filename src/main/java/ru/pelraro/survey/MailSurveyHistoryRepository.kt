/*
 * Keeps, for each survey id, the timestamp when that survey was last shown, stored as one
 * delimited string under a single SharedPreferences key. Every read parses the whole string into a
 * mutable list. A save loads that list, drops any entry with the same survey id, appends the new
 * entry and writes the whole list back. Lookups parse on the caller's thread, while saves switch
 * to Dispatchers.IO.
 */
package ru.pelraro.survey

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.search.common.extension.getStringOrNull
import ru.pelraro.survey.history.ShowedSurveyInfo
import ru.pelraro.survey.history.SurveyHistoryRepository

class MailSurveyHistoryRepository(
    private val preferences: SharedPreferences,
) : SurveyHistoryRepository {

    override suspend fun findShowedSurveyInfo(surveyId: Long): ShowedSurveyInfo? {
        return loadShowedInfos().find { it.surveyId == surveyId }
    }

    override suspend fun saveShowedSurveyInfo(showedSurveyInfo: ShowedSurveyInfo) {
        withContext(Dispatchers.IO) {
            val previous = loadShowedInfos()
            // Replace any earlier entry for the same survey
            val index = previous.indexOfFirst { it.surveyId == showedSurveyInfo.surveyId }
            if (index != -1) {
                previous.removeAt(index)
            }
            // The new entry goes at the end, so a survey that is saved again moves to the end of
            // the stored order.
            previous.add(showedSurveyInfo)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit()
                    .putString(PREFERENCE_NAME, previous.serialize())
                    .apply()
        }
    }

    internal fun loadShowedInfos(): MutableList<ShowedSurveyInfo> {
        // A missing key gives an empty list, so the first save starts from nothing.
        return preferences.getStringOrNull(PREFERENCE_NAME)
                ?.let { parseShowedInfos(it) }
                ?: mutableListOf()
    }

    // Stored as "surveyId.lastShowedTimestamp" pairs separated by ';'
    private fun parseShowedInfos(prefString: String): MutableList<ShowedSurveyInfo> {
        return prefString.split(PAIRS_DELIMETER).map {
            val values = it.split(VALUES_DELIMETER)
            // For the pair "12.1700", values[0] gives surveyId 12 and values[1] gives
            // lastShowedTimestamp 1700.
            ShowedSurveyInfo(surveyId = values[0].toLong(), lastShowedTimestamp = values[1].toLong())
        }.toMutableList()
    }

    private fun List<ShowedSurveyInfo>.serialize(): String {
        // For entries (3, 100) and (7, 250) this produces "3.100;7.250", which parseShowedInfos
        // reads back.
        return joinToString(PAIRS_DELIMETER) { "${it.surveyId}$VALUES_DELIMETER${it.lastShowedTimestamp}" }
    }

    companion object {
        private const val PREFERENCE_NAME = "survey_showed_info_key"
        private const val PAIRS_DELIMETER = ";"
        private const val VALUES_DELIMETER = "."
    }

}
