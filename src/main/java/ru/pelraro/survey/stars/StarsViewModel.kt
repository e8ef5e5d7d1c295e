/*
 * Connects a star-rating screen to its interactor. Step data set on the view model is passed to
 * the interactor in viewModelScope. The interactor's config flow is drawn as question text and
 * star count. A chosen rating is submitted as the answer.
 */
package ru.pelraro.survey.stars

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pelraro.listeners.AnswerListenerProvider
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData

@HiltViewModel
class StarsViewModel @Inject constructor(provider: AnswerListenerProvider) :
    ViewModelWithData<StarsViewModel.View, StarStep>() {

    /**
     * Built directly from the provider's listener rather than injected, so each view model owns
     * its own interactor and step state.
     */
    private val interactor: StarsInteractor = StarsInteractorImpl(provider.answerListener)

    override fun onDataSet(data: StarStep) {
        super.onDataSet(data)
        viewModelScope.launch {
            interactor.sendStepResult(data)
        }
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(
            interactor.observeConfig()
        ) { view, config ->
            view.showQuestion(config.question)
            view.showStarCount(config.count)
        }
    }

    /**
     * Returns the launched Job so the caller can wait for or cancel the submission.
     */
    fun onStarsAnswered(stars: Int): Job {
        return viewModelScope.launch {
            interactor.submitRating(stars)
        }
    }

    interface View {
        fun showQuestion(question: String)

        fun showStarCount(count: Int)
    }
}
