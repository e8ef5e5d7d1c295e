/*
 * Shows the survey intro screen and, on a button tap, moves the flow on to a web view step.
 * onCreateView inflates the layout, then onViewCreated wires the button. A tap fetches the last
 * sync token, builds the survey URL, shows a WebViewStep and reports the answer listener finished,
 * all inside the injected coroutine scope. Promo analytics fire on first show and on click.
 */
package ru.pelraro.survey.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.pelraro.SurveyAnalytics
import ru.pelraro.listeners.AnswerListenerProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.survey.SurveyFragment
import ru.pelraro.survey.SurveyInteractor
import ru.pelraro.survey.webview.UrlConstructor
import ru.pelraro.survey.webview.WebViewStep
import ru.pelraro.ui.view.FontButton

@AndroidEntryPoint
class IntroFragment : Hilt_IntroFragment() {
    @Inject
    lateinit var answerListenerProvider: AnswerListenerProvider

    @Inject
    lateinit var surveyInteractor: SurveyInteractor

    @Inject
    lateinit var urlConstructor: UrlConstructor

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var analytics: SurveyAnalytics

    /**
     * The click work runs in this injected scope rather than in one tied to the fragment's view.
     */
    @Inject
    lateinit var appScope: CoroutineScope

    override val stepClass: Class<*>
        get() = IntroStep::class.java

    lateinit var nextButton: FontButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextButton = view.findViewById(R.id.next_button)
        nextButton.setText(R.string.survey_go_to)

        val surveyId = requireStepInfo<IntroStep>().surveyId

        nextButton.setOnClickListener {
            // Disabled at once so further taps cannot start another launch while the token and URL
            // are fetched.
            nextButton.isEnabled = false

            appScope.launch {
                val accessToken = dataManager.getLastSyncToken()
                val language = surveyId.toString()
                val surveyUrl = urlConstructor.createUrl(accessToken, language)
                // Hands off to the web view step with id 2, carrying the built URL and the same
                // survey id.
                val nextStep = WebViewStep(id = 2, url = surveyUrl, surveyId = surveyId)
                surveyInteractor.showStep(nextStep)
                answerListenerProvider.answerListener.onFinished()

                analytics.onPromoClicked(surveyId)
            }
        }

        // Only a fresh creation logs the promo view, so a restore after rotation or process death
        // does not count it again.
        if (savedInstanceState == null) {
            analytics.onPromoShowed(surveyId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.csat_intro_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
