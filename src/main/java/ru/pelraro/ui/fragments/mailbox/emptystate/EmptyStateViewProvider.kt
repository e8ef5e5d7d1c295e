/*
 * Defines how the empty-state views are created: two kinds of holder, an activation view, and a
 * pull-to-navigate view tied to a pull state source and an animation controller. A Holder exposes
 * its container and action button and fills them through bind, where only the picture and primary
 * text are required.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.pelraro.ui.fragments.mailbox.pull.PullAnimationController
import ru.pelraro.ui.fragments.mailbox.pull.PullStateObservable

interface EmptyStateViewProvider {
    fun createVisibleHolder(viewGroup: ViewGroup): Holder
    fun createHolder(viewGroup: ViewGroup): Holder
    fun createActivationView(viewGroup: ViewGroup): View
    fun createPullToNavigateView(viewGroup: ViewGroup, pullStateObservable: PullStateObservable, pullAnimationController: PullAnimationController) : View

    interface Holder {
        val container: ViewGroup
        val actionButton: Button
        fun bind(
            picture: Picture,
            primaryText: String,
            secondaryText: String? = null,
            actionText: String? = null,
            actionListener: (() -> Unit)? = null
        )
    }
}
