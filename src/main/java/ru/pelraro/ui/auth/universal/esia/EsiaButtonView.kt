/*
 * Inflates esia_button_small into itself and turns taps on its root_esia_container into
 * ClickListener callbacks tagged with a FromScreen value. bindClickListener must run before any
 * tap is handled. It wires the click handler and at once reports onInteractionAwaited, so each
 * bind counts as one awaited interaction.
 */
package ru.pelraro.ui.auth.universal.esia

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fly.app.mail.R
import ru.pelraro.credentialsexchanger.FromScreen

class EsiaButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val view: View = inflate(context, R.layout.esia_button_small, this)
    /**
     * Set only in bindClickListener; reading it before that throws.
     */
    private lateinit var root: FrameLayout

    fun bindClickListener(clickListener: ClickListener, awaitInteractionType: FromScreen) {
        root = view.findViewById(R.id.root_esia_container)
        root.setOnClickListener { onRootClick(clickListener, awaitInteractionType, it) }
        clickListener.onInteractionAwaited(awaitInteractionType)
    }

    private fun onRootClick(clickListener: ClickListener, awaitInteractionType: FromScreen, view: View) {
        clickListener.onInteractionClicked(awaitInteractionType)
    }

    interface ClickListener {
        fun onInteractionAwaited(interactionType: FromScreen)
        fun onInteractionClicked(interactionType: FromScreen)
    }
}
