/*
 * Accessibility support for a star rating bar. It sets the bar's content description and keeps its
 * state description in the form of stars chosen out of the total. It also replaces the click
 * action so that each activation raises the rating by one star.
 */
package ru.pelraro.survey.stars

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.fly.app.mail.R
import ru.pelraro.ratebar.BaseRatingBar
import ru.pelraro.ui.utils.AccessibilityUtils

internal class StarsAcsDelegate(private val context: Context) {

    fun setupAccessibility(rateBar: BaseRatingBar) {
        // Setup stops here when no accessibility service is enabled, so the bar keeps its default
        // click action and state.
        if (!AccessibilityUtils.hasEnabledAccessibilityServices(context)) return

        val currentStars = rateBar.getRate().toInt()
        ViewCompat.setStateDescription(rateBar, describeChosenStars(currentStars, rateBar.getStarsCount()))
        ViewCompat.replaceAccessibilityAction(
            rateBar,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
            context.getString(R.string.acs_star_rate_bar_change_rate)
        ) { _, _ ->
            val rate = rateBar.getRate().toInt()
            // With five stars, a rating of 3 becomes 4, 0 becomes 1, and 5 wraps round to 1.
            if (rate < rateBar.getStarsCount()) rateBar.setRate((rate + 1).toFloat()) else rateBar.setRate(1f)
            true
        }
    }

    private fun describeChosenStars(stars: Int, numStars: Int): String {
        return context.resources.getString(R.string.acs_chosen_stars_state, stars, numStars)
    }

    fun announceRating(rateBar: BaseRatingBar, stars: Int) {
        ViewCompat.setStateDescription(rateBar, describeChosenStars(stars, rateBar.getStarsCount()))
    }

    fun setRateBarDescription(rateBar: BaseRatingBar) {
        rateBar.contentDescription = context.getString(R.string.acs_star_rate_bar)
    }
}
