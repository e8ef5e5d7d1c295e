/*
 * Controls whether a divider line is shown. Each setter stores its flag and recomputes visibility.
 * bindView has to run first; before that, setters only record flags.
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View
import com.fly.app.mail.R
import java.util.concurrent.atomic.AtomicBoolean

class MailContentDivider {

    private var lineView: View? = null
    private val hideWhenEmpty = AtomicBoolean(false)
    private val contentVisible = AtomicBoolean(false)
    private val headerVisible = AtomicBoolean(false)

    private fun updateVisibility() {
        val isContentVisible = headerVisible.get() || contentVisible.get()
        // The line becomes GONE only when hideWhenEmpty is set and neither header nor content is
        // visible. For example, all three flags false except hideWhenEmpty gives GONE, and also
        // setting header visible gives VISIBLE.
        lineView?.visibility = if (!isContentVisible && hideWhenEmpty.get()) View.GONE else View.VISIBLE
    }

    fun setHeaderVisible(isVisible: Boolean) {
        headerVisible.set(isVisible)
        updateVisibility()
    }

    fun setHideWhenEmpty(isVisible: Boolean) {
        hideWhenEmpty.set(isVisible)
        updateVisibility()
    }

    fun setContentVisible(isVisible: Boolean) {
        contentVisible.set(isVisible)
        updateVisibility()
    }

    fun bindView(view: View) {
        // Binding does not recompute, so the line keeps its current visibility until the next
        // setter call.
        lineView = view.findViewById(R.id.line_1)
    }
}
