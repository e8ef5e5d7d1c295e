/*
 * A bottom-bar reply menu that inflates a row of forward, reply and reply-all buttons and sends
 * their clicks to replyMenuInterface. The enabled flag and reply-all visibility are stored in
 * fields, and updateMenuItems copies them onto the views. setEnabled, setMainMenuVisible and
 * onResume all call it, but it does nothing until the view exists. onResume registers the view's
 * animation action with the host activity's toolbar animator through resetActionMode, and onStop
 * removes it. Subclasses can override isReplyAllEnabled to keep reply-all hidden.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fly.app.mail.R
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewImpl
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment.Mode

open class BottomLineReplyMenuFragment : FastReplyMenuFragment() {

    private lateinit var contentView: View
    private lateinit var forwardButton: Button
    private lateinit var replyButton: Button
    private lateinit var replyAllButton: Button
    /**
     * Built in onCreateView for each new contentView; touching it earlier would throw on the
     * uninitialized lateinit.
     */
    private lateinit var replyMenuAnimationAction: ReplyMenuAnimationAction

    /**
     * Cached because setEnabled can arrive before the view exists; onResume applies it later
     * through updateMenuItems. It starts false, so the buttons stay disabled until
     * setEnabled(true).
     */
    private var enabled: Boolean = false
    /**
     * Reply-all is shown only when this flag and isReplyAllEnabled are both true;
     * setMainMenuVisible sets the flag.
     */
    private var replyAllVisible: Boolean = false

    /**
     * Ignores edit and carousel visibility changes; createStateListener hands out this same
     * instance on every call.
     */
    private val fastReplyListener = object : FastReplyViewImpl.FastReplyStateListener {
        override fun onEditVisibility(immediate: Boolean) {
            // No implementation
        }

        override fun onCarouselVisibility(immediate: Boolean) {
            // No implementation
        }
    }

    override fun getMode(): Mode =
        Mode.BOTTOM_LINE

    /**
     * Returns 0 because onCreateView inflates its own layout instead of using a layout id.
     */
    override fun getLayoutResId(): Int =
        0

    override fun createStateListener(): FastReplyViewImpl.FastReplyStateListener = fastReplyListener

    override fun attachSubscribedView(view: View) {
        // No implementation
    }

    override fun setForwardReplyEnabled(forwardEnable: Boolean, replyEnable: Boolean) {
        // No implementation
    }

    override fun closeMenu() {
        // No implementation
    }

    /**
     * Reports an open menu whatever closeMenu or setMenuVisibility did.
     */
    override fun isMenuOpen(): Boolean = true

    override fun clearViews() {
        // No implementation
    }

    /**
     * Each container (forward, reply, reply_all) must hold children with the ids text and icon,
     * because Button looks these up. The click lambdas read replyMenuInterface when clicked, not
     * when bound.
     */
    private fun initButtons(contentView: View) {
        forwardButton = Button(contentView.findViewById(R.id.forward))
        forwardButton.setText(R.string.mailbox_mailmessage_action_move_forvard)
        forwardButton.setIcon(R.drawable.ic_bottom_action_forward)
        forwardButton.setOnClick { replyMenuInterface.onForward() }

        replyButton = Button(contentView.findViewById(R.id.reply))
        replyButton.setText(R.string.mailbox_reply_all_to_sender)
        replyButton.setIcon(R.drawable.ic_bottom_action_reply)
        replyButton.setOnClick { replyMenuInterface.onReply() }

        replyAllButton = Button(contentView.findViewById(R.id.reply_all))
        replyAllButton.setText(R.string.mailbox_reply_all_to_all)
        replyAllButton.setIcon(R.drawable.ic_bottom_action_reply_all)
        replyAllButton.setOnClick { replyMenuInterface.onReplyAll() }
    }

    override fun resetActionMode() {
        super.resetActionMode()
        // The hard cast throws if the fragment has no activity or the activity does not implement
        // ToolbarAnimatorFactory.
        val activity = activity as ToolbarAnimatorFactory
        // The isViewCreated check also guarantees that onCreateView has already built
        // replyMenuAnimationAction.
        if (isAdded && isViewCreated && activity.toolBarAnimator != null) {
            activity.toolBarAnimator?.addSecondAction(replyMenuAnimationAction)
        }
    }

    override fun updateMenuItems() {
        super.updateMenuItems()
        if (isViewCreated) {
            // For example, isReplyAllEnabled true with replyAllVisible false gives GONE. Both must
            // be true for VISIBLE.
            replyAllButton.setVisibility(visibilityOf(isReplyAllEnabled() && replyAllVisible))
            contentView.isEnabled = enabled
            forwardButton.setEnabled(enabled)
            replyButton.setEnabled(enabled)
            replyAllButton.setEnabled(enabled)
        }
    }

    protected open fun isReplyAllEnabled(): Boolean {
        return true
    }

    override fun setMainMenuVisible(show: Boolean) {
        replyAllVisible = show
        updateMenuItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent the root's layout_ attributes are ignored; the container decides the
        // sizing.
        contentView = inflater.inflate(R.layout.bottom_line_reply_menu_fragment, null)
        contentView.alpha = .96F
        // A new action is made for each inflated view, so it always animates the current
        // contentView.
        replyMenuAnimationAction = ReplyMenuAnimationAction(contentView)
        initButtons(contentView)

        return contentView
    }

    override fun onResume() {
        super.onResume()
        // Cached state is applied to the views first, then the animation action is registered.
        updateMenuItems()
        resetActionMode()
    }

    override fun onStop() {
        super.onStop()
        val activity = activity as ToolbarAnimatorFactory
        // Mirrors resetActionMode and removes the same action instance that was added there.
        if (isAdded && isViewCreated && activity.toolBarAnimator != null) {
            activity.toolBarAnimator?.removeAction(replyMenuAnimationAction)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        this.enabled = enable
        updateMenuItems()
    }

    override fun setMenuVisibility(visible: Boolean) {
        // Before the view exists the call is dropped, including the super call, so a visibility
        // set that early is lost.
        if (isViewCreated) {
            super.setMenuVisibility(visible)
            contentView.visibility = visibilityOf(visible)
        }
    }

    private val isViewCreated: Boolean
        get() = view != null

    private fun visibilityOf(show: Boolean): Int {
        return if (show) View.VISIBLE else View.GONE
    }

    /**
     * Wraps one button container and reaches its text and icon children by fixed ids.
     */
    class Button(private val view: View) {
        private val textView: TextView = view.findViewById(R.id.text)
        private val iconView: ImageView = view.findViewById(R.id.icon)

        fun setText(@StringRes textIdRes: Int) {
            textView.setText(textIdRes)
        }

        fun setOnClick(listener: View.OnClickListener) {
            view.setOnClickListener(listener)
        }

        fun setEnabled(enabled: Boolean) {
            view.isEnabled = enabled
        }

        fun setIcon(@DrawableRes iconResId: Int) {
            iconView.setImageResource(iconResId)
        }

        /**
         * Takes View.VISIBLE or View.GONE, as produced by visibilityOf.
         */
        fun setVisibility(visibility: Int) {
            view.visibility = visibility
        }
    }

    companion object
}
