/*
 * Inflates the empty-state views for a mail list: holders built from the empty_state_mails_list
 * layout, a spinning activation view, and a pull-to-navigate view built by
 * PullToNavigateViewConfigurator. Each layout is inflated with attachToRoot false, so the given
 * ViewGroup only supplies layout parameters and the caller must add the returned view itself.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.pull.PullAnimationController
import ru.pelraro.ui.fragments.mailbox.pull.PullStateObservable
import ru.pelraro.ui.fragments.mailbox.pull.PullToNavigateViewConfigurator

class EmptyStateViewProviderImpl(private val inflater: LayoutInflater) : EmptyStateViewProvider {

    override fun createPullToNavigateView(
        viewGroup: ViewGroup,
        pullStateObservable: PullStateObservable,
        pullAnimationController: PullAnimationController
    ): View {
        val configurator = PullToNavigateViewConfigurator()
        return configurator.configurePullToNavigate(inflater, viewGroup, pullStateObservable, pullAnimationController)
    }

    override fun createVisibleHolder(viewGroup: ViewGroup): EmptyStateViewProvider.Holder {
        val holder = inflateHolder(viewGroup)
        // This is the only difference from createHolder: here the action button is forced visible,
        // while createHolder leaves it as the layout sets it.
        holder.actionButton.visibility = View.VISIBLE
        return holder
    }

    override fun createHolder(viewGroup: ViewGroup): EmptyStateViewProvider.Holder {
        return inflateHolder(viewGroup)
    }

    override fun createActivationView(viewGroup: ViewGroup): View {
        return inflateActivationView(viewGroup)
    }

    private fun inflateHolder(container: ViewGroup): EmptyStateViewProvider.Holder {
        val view = inflater.inflate(R.layout.empty_state_mails_list, container, false) as ViewGroup
        return AnimationViewHolder(
            view
        )
    }

    private fun inflateActivationView(container: ViewGroup): View {
        val view = inflater.inflate(R.layout.imap_activation_view, container, false)
        val imageView = view.findViewById<View>(com.vk.qr.R.id.progress)
        // The view rotates from 360 to 0 degrees, one turn every 1200 ms. The animation repeats
        // without end and starts at once, so the spinner is already turning when the view is
        // returned.
        val progressAnimation = ObjectAnimator.ofFloat(imageView, View.ROTATION, 360f, 0f)
        progressAnimation.duration = 1200
        progressAnimation.interpolator = AccelerateDecelerateInterpolator()
        progressAnimation.repeatCount = ObjectAnimator.INFINITE
        progressAnimation.start()
        return view
    }

}
