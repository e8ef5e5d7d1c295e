/*
 * A suspend function object that ignores the scope it is given and returns the repository's parsed
 * list of shown-survey entries.
 */
package ru.pelraro.survey

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.survey.history.ShowedSurveyInfo

internal class MailSurveyHistoryRepositoryGetSurveysShowedInfoClosure2(
    private val repository: MailSurveyHistoryRepository,
) : suspend (CoroutineScope) -> List<ShowedSurveyInfo> {

    override suspend fun invoke(scope: CoroutineScope): List<ShowedSurveyInfo> {
        return repository.loadShowedInfos()
    }
}
