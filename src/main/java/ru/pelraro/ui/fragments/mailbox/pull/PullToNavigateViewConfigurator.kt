/*
 * Inflates the pull-to-navigate layout and wires it to two sources: threshold callbacks from the
 * state observable swap the suggestion text, and progress and reset callbacks from the animation
 * controller drive the Lottie animation. The listeners capture the found child views, so they
 * update the returned view for as long as the observable and controller hold them.
 */
package ru.pelraro.ui.fragments.mailbox.pull

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fly.app.mail.R

/**
 * Configurator that configures animation view for pull to navigate action
 * using delegate method [PullAnimationDelegate] set on [PullAnimationController].
 * Also it configures suggestion for the user using data provided by [PullStateObservable].
 */
class PullToNavigateViewConfigurator {

    fun configurePullToNavigate(inflater: LayoutInflater,
                   viewGroup: ViewGroup,
                   pullStateObservable: PullStateObservable,
                   pullAnimationController: PullAnimationController): View {
        // Passing false means the parent only supplies layout params, so the caller must add the
        // returned view itself.
        val view = inflater.inflate(R.layout.pull_to_navigate, viewGroup, false)
        // This cast requires the layout root to be a ViewGroup, or it throws.
        val group = view as ViewGroup
        val context = viewGroup.context
        val textView = group.findViewById<TextView>(R.id.navigate_suggestion_text)
        pullStateObservable.setPullStateObserver(object : PullStateObserver {
            override fun onThresholdCrossed() {
                textView.text = context.getString(R.string.release_to_navigate_suggestion_pulse)
            }

            override fun onThresholdBackCrossed() {
                textView.text = context.getString(R.string.pull_to_navigate_suggestion_pulse)
            }
        })

        val pullAnimation = group.findViewById<LottieAnimationView>(R.id.pull_animation)
        pullAnimationController.setAnimationDelegate(object : PullAnimationDelegate {
            override fun onPullReset() {
                // A zero duration means no composition is loaded yet, so there is nothing to play.
                if (pullAnimation.duration > 0) {
                    val i = (pullAnimation.minFrame).toInt()
                    // Raising the minimum to the current frame makes playback start where the pull
                    // stopped; for example, released at frame 30 with a minimum of 0, it plays
                    // from 30 onward.
                    pullAnimation.setMinFrame(pullAnimation.frame)
                    pullAnimation.playAnimation()
                    // The old minimum is restored so that later progress updates can map back down
                    // to the first frame.
                    pullAnimation.setMinFrame(i)
                }
            }

            override fun onPullProgress(progress: Float) {
                pullAnimation.progress = progress
            }

        })
        return view
    }
}
