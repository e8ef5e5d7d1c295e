/*
 * A frame view that inflates the parent-moderation plate layout and hands its allow and block taps
 * to the presenter. The presenter must be set before any tap arrives. bindViews fills the title
 * from an HTML string resource, wires both buttons and attaches the inflated layout as this view's
 * only child.
 */
package ru.pelraro.ui.fragments.mailbox.plates.parentModerate

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.core.text.HtmlCompat.fromHtml
import com.fly.app.mail.R
import ru.pelraro.search.common.extension.getViewString

@SuppressLint("ViewConstructor")
class ParentModeratePlateView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with no parent, so nothing is on screen until bindViews adds it; adding the same
     * child a second time would throw.
     */
    private val inflatedView: View = inflate(context, R.layout.mailview_parent_moderate_view, null)
    lateinit var presenter: ParentModeratePlateViewPresenter

    fun bindViews() {
        inflatedView.findViewById<TextView>(R.id.title).setText(
                fromHtml(getViewString(R.string.parent_moderate_plate_title), FROM_HTML_MODE_LEGACY))
        inflatedView.findViewById<View>(R.id.allow_btn).setOnClickListener(this::handleAllowClick)
        inflatedView.findViewById<View>(R.id.block_btn).setOnClickListener(this::handleBlockClick)
        addView(inflatedView)
    }

    private fun handleBlockClick(view: View?) {
        presenter.onBlockClicked()
    }

    private fun handleAllowClick(view: View?) {
        presenter.onAllowClicked()
    }
}
