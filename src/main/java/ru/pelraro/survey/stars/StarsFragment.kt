/*
 * Screen for a star question, which inflates the layout and wires up the rating bar and the next
 * button. It then creates a StarsViewModel with the current StarStep and implements the view
 * callbacks showStarCount and showQuestion. Each rating change is snapped to a whole number of
 * stars, at least one. The change is announced for accessibility and reported to analytics when
 * the user picks a new value, and it enables the next button. Pressing next passes the rating, as
 * an integer, to the view model.
 */
package ru.pelraro.survey.stars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.ceil
import ru.pelraro.SurveyAnalytics
import ru.pelraro.march.viewmodel.fragmentViewModelWithData
import ru.pelraro.ratebar.BaseRatingBar
import ru.pelraro.ui.view.FontButton

@AndroidEntryPoint
internal class StarsFragment: Hilt_StarsFragment(), StarsViewModel.View {

    companion object

    private lateinit var viewModel: StarsViewModel
    private lateinit var rateBar: BaseRatingBar
    private lateinit var questionTextView: TextView
    private lateinit var nextButton: FontButton
    /**
     * This holds the last rating the user chose and sent to analytics, and it is kept across
     * instance state restores.
     */
    private var currentRating = 0

    @Inject
    lateinit var analytics: SurveyAnalytics

    lateinit var acsDelegate: StarsAcsDelegate

    override val stepClass = StarStep::class.java

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("prefs_rating_key", currentRating)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.stars_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rating comes back as 0 when there is no saved state, so a restored screen does not
        // report the same value again.
        currentRating = savedInstanceState?.getInt("prefs_rating_key") ?: 0

        // The delegate must exist before the listener is set, because onRatingChanged uses it.
        acsDelegate = StarsAcsDelegate(requireContext())
        rateBar = view.findViewById(R.id.rate_bar)
        val stepInfo = stepInfo as StarStep
        rateBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(stepInfo, ratingBar, rating, fromUser)
        }
        acsDelegate.setRateBarDescription(rateBar)
        acsDelegate.setupAccessibility(rateBar)

        questionTextView = view.findViewById(R.id.text_question)

        nextButton = view.findViewById(R.id.next_button)
        nextButton.setOnClickListener {
            onNextClicked(it)
        }
        // Next starts enabled only if the bar already holds a nonzero rating.
        nextButton.isEnabled = rateBar.rate.toInt() != 0

        // The view model is created last, after every view field has been assigned, because the
        // showStarCount and showQuestion callbacks read those fields.
        viewModel = fragmentViewModelWithData(
            clazz = StarsViewModel::class.java,
            view = this,
            data = stepInfo,
        )
    }

    override fun showStarCount(count: Int) {
        val chosenRating = rateBar.rate
        rateBar.setStarsCount(count)
        rateBar.rate = 0f
        // The bar is set to 0 and then back to the saved rating, so it holds the same value under
        // the new star count.
        rateBar.rate = chosenRating
        acsDelegate.setRateBarDescription(rateBar)
    }

    override fun showQuestion(question: String) {
        questionTextView.text = question
    }

    private fun onRatingChanged(stepInfo: StarStep, ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // Rounding up snaps any fraction to the next star: 2.3 becomes 3 and 0.4 becomes 1, while
        // 0 is raised to 1 below.
        val stars = ceil(rating.toDouble()).toInt()
        if (stars == 0) {
            // minimum 1 star
            ratingBar.rate = 1f
        } else {
            ratingBar.rate = stars.toFloat()
        }

        val rate = ratingBar.rate.toInt()

        acsDelegate.announceRating(ratingBar, rate)

        // Only user changes that differ from the last reported value are sent, so tapping 4 twice
        // reports it once.
        if (fromUser && rate != currentRating) {
            currentRating = rate
            analytics.surveyClicked(
                surveyId = stepInfo.surveyId,
                questionType = "stars",
                questionId = stepInfo.id,
                value = rate,
            )
        }

        // The rating is now at least one star, so Next can be enabled.
        nextButton.isEnabled = true
    }

    private fun onNextClicked(it: View?) {
        viewModel.onStarsAnswered(rateBar.rate.toInt())
    }
}
