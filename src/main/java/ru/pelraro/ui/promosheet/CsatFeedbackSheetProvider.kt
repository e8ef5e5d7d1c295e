/*
 * Offers a satisfaction survey as a promo sheet. It is shown only when the interactor reports a
 * pending survey after loading, and the configured survey id reaches the sheet through its
 * arguments.
 */
package ru.pelraro.ui.promosheet

import androidx.core.os.bundleOf

import ru.pelraro.survey.CsatInteractor
import ru.pelraro.survey.SurveyConfig
import ru.pelraro.survey.SurveyPromoPlate

class CsatFeedbackSheetProvider(private val csatConfig: SurveyConfig, private val csatInteractor: CsatInteractor) : PromoSheetProvider {

    override suspend fun shouldShow(): Boolean {
        csatInteractor.loadSurvey()
        return csatInteractor.hasSurveyToShow()
    }

    override fun createSheet(): PromoSheet {
        return SurveyPromoPlate().apply {
            arguments = bundleOf(SURVEY_ID_KEY to csatConfig.surveyId)
        }
    }

    companion object {
        const val SURVEY_ID_KEY = "survey_id_key"
    }

    /**
     * No period or state is recorded when this sheet is dismissed.
     */
    override fun dismiss() = Unit
}
