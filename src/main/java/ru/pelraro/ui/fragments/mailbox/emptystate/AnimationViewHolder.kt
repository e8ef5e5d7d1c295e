/*
 * Looks up the empty-state views once, in the constructor, and fills them on each bind: the
 * primary text is always set, while the secondary text and the action button are shown only for
 * non-null text and are otherwise hidden with GONE.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fly.app.mail.R

class AnimationViewHolder(view: ViewGroup) : EmptyStateViewProvider.Holder {
    override val container = view
    override val actionButton = view.findViewById<Button>(com.vk.search.R.id.action_button)!!
    private val primaryTextView = view.findViewById<TextView>(R.id.primary_text)!!
    private val secondaryTextView = view.findViewById<TextView>(R.id.secondary_text)!!
    /**
     * A nullable lookup, unlike the others, so layouts without an animation view still bind and
     * simply skip the picture.
     */
    private val animationView = view.findViewById<LottieAnimationView?>(R.id.animation)

    override fun bind(
        picture: Picture,
        primaryText: String,
        secondaryText: String?,
        actionText: String?,
        actionListener: (() -> Unit)?
    ) {
        primaryTextView.text = primaryText
        if (secondaryText != null) {
            secondaryTextView.text = secondaryText
            secondaryTextView.visibility = View.VISIBLE
        } else {
            secondaryTextView.visibility = View.GONE
        }
        animationView?.let {picture.applyTo(it)}
        if (actionText != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = actionText
            // The button is visible whenever actionText is set, even if the listener is null; a
            // click then does nothing.
            actionButton.setOnClickListener { actionListener?.invoke() }
        } else {
            actionButton.visibility = View.GONE
        }
    }
}
