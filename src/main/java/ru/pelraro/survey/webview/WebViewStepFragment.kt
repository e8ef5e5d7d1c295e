/*
 * Survey step fragment that, the first time its view is created, marks the survey finished and
 * opens the step's URL in a separate web activity. The started flag is saved in instance state.
 * Because of that, recreating the fragment, as on rotation, neither reopens the page nor reports
 * the finish again.
 */
package ru.pelraro.survey.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.pelraro.listeners.AnswerListenerProvider
import ru.pelraro.portal.app.adapter.web.ui.BaseWebAuthActivity

@AndroidEntryPoint
class WebViewStepFragment: Hilt_WebViewStepFragment() {
    @Inject
    lateinit var answerListenerProvider: AnswerListenerProvider
    @Inject
    lateinit var appScope: CoroutineScope
    var `_$_findViewCache`: MutableMap<Int, View> = mutableMapOf()
    private var surveyStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, the current value, false on a fresh fragment, is kept.
        surveyStarted = savedInstanceState?.getBoolean("survey_started") ?: surveyStarted
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("survey_started", surveyStarted)
    }

    override val stepClass: Class<*>
        get() = WebViewStep::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!surveyStarted) {
        surveyStarted = true
        // Launched in the injected scope rather than a lifecycle scope, so the finish call is not
        // tied to this fragment's view.
        appScope.launch { 
            answerListenerProvider.answerListener.onFinished()
        }
        // stepInfo is cast to WebViewStep to match stepClass; any other step type throws
        // ClassCastException here.
        BaseWebAuthActivity.start(requireContext(),
        (stepInfo as WebViewStep).url,
        "MailApp",
        listOf("close","show_loader"))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    
    
    
    fun clearViews() = `_$_findViewCache`.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
    
}
