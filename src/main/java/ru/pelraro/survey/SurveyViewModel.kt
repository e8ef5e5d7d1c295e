/*
 * Connects the survey interactor to the promo sheet view. Once it is given a survey id, it
 * launches submitSurvey, and while a view is attached it forwards each emitted step. A null step
 * is ignored, a FinishStep closes the view, and any other step is shown through its UiStep or
 * dropped if it has none. Close clicks and skips go straight to the interactor.
 */
package ru.pelraro.survey

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.step.FinishStep
import ru.pelraro.step.UiStep
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SurveyViewModel")
@HiltViewModel
internal class SurveyViewModel @Inject constructor(private val surveyInteractor: SurveyInteractor) :
    ViewModelWithData<SurveyViewModel.View, Long>() {

    interface View {
        fun showStep(step: UiStep)

        fun close()
    }

    fun onCloseClick() {
        log.d("Close click")
        surveyInteractor.close()
    }

    override fun onAttached(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(surveyInteractor.observeStep()) { view, step ->
            log.d("Got step: $step")
            if(step == null) return@subscribe
            if(step is FinishStep) {
                view.close()
            } else {
                view.showStep(step.getUiStep() ?: return@subscribe)
            }
        }
    }

    override fun onDataSet(data: Long) {
        super.onDataSet(data)
        // Running in viewModelScope ties the submission to the view model's lifetime, not to the
        // fragment view's.
        viewModelScope.launch {
            log.d("Init data: $data")
            surveyInteractor.submitSurvey(surveyId = data)
        }
    }

    internal fun skipCurrentStep() {
        surveyInteractor.skipStep()
    }

    companion object {
        private val log = Log.getLog(SurveyViewModel::class.java)
    }
}
