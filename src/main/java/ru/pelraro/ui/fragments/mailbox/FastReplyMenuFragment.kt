/*
 * Hosts an optional fast-reply panel inside a reply menu fragment and forwards the view-proxy
 * calls to a FastReplyViewImpl. Once the view is created, setupFastReply reads the fast-reply mode
 * from the hosting activity, which must implement SmartReplyInterface and ToolbarAnimatorFactory.
 * Unless that mode is NONE, it initializes the panel and binds the current header's smart replies.
 * Calls routed through fastReplyImpl do nothing until that initialization, while show,
 * setReplyText, setEnabled and isShown reach the panel directly. Subclasses supply the state
 * listener.
 */
package ru.pelraro.ui.fragments.mailbox

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.fly.app.mail.R
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewImpl
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewProxy
import ru.pelraro.utils.CastUtils

abstract class FastReplyMenuFragment : BaseReplyMenuFragment(), FastReplyViewProxy {
    /**
     * The activity is cast again on every access, so this always reflects the currently attached
     * activity.
     */
    private val smartReplyInterface: SmartReplyInterface
        get() = CastUtils.checkedCastTo<Activity, SmartReplyInterface>(
            activity,
            SmartReplyInterface::class.java
        )

    // Null until the fast reply view has been initialized
    private val fastReplyImpl: FastReplyViewImpl?
        get() = fastReplyView.takeIf { it.isInitialized }

    private val fastReplyView: FastReplyViewImpl = FastReplyViewImpl()

    private fun setupFastReply(view: View, savedInstanceState: Bundle) {
        val fastReplyMode = smartReplyInterface.getFastReplyMode()
        // Returning here leaves the panel uninitialized, so fastReplyImpl stays null and every
        // null-safe forward below is a no-op.
        if (fastReplyMode === FastReplyMode.NONE) {
            return
        }

        fastReplyView.initialize(
            savedInstanceState,
            view.findViewById(R.id.fast_reply),
            requireContext(),
            activity as ToolbarAnimatorFactory,
            createStateListener(),
            fastReplyMode,
            mode === BaseReplyMenuFragment.Mode.FLOATING_ACTION_BUTTON,
            smartReplyInterface.isFastReplyEnabled(),
            presenterFactory
        )
        // Runs right after initialization so the panel starts with the current header's smart
        // replies.
        showSmartReplies()
    }

    private fun showSmartReplies() {
        fastReplyImpl?.run {
            // Nothing is bound when the activity has no header info.
            smartReplyInterface.getHeaderInfo3()?.let {
                bindHeaderInfo(
                    it,
                    it.threadId.takeIf { smartReplyInterface.isFastReplyActive() },
                    SmartReplyActionDelegate(this@FastReplyMenuFragment, it),
                    smartReplyInterface.isSmartReplyShown(),
                    smartReplyInterface.getDeepFastReply()
                )
            }
        }
    }

    private fun updateSmartReplies() {
        fastReplyImpl?.run {
            smartReplyInterface.getHeaderInfo3()?.let {
                // Takes the same arguments as showSmartReplies but uses bindMessage, refreshing a
                // panel that is already set up.
                bindMessage(
                    it,
                    it.threadId.takeIf { smartReplyInterface.isFastReplyActive() },
                    SmartReplyActionDelegate(this@FastReplyMenuFragment, it),
                    smartReplyInterface.isSmartReplyShown(),
                    smartReplyInterface.getDeepFastReply()
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fastReplyImpl?.saveState(outState)
    }

    override fun onStop() {
        super.onStop()
        fastReplyImpl?.focusState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing saved state becomes Bundle.EMPTY, so initialize always receives a non-null
        // bundle.
        setupFastReply(view, savedInstanceState ?: Bundle.EMPTY)
    }

    override fun hide() {
        // Hiding only rebinds the smart replies through updateActionButtons.
        updateActionButtons()
    }

    override fun resetActionMode() {
        fastReplyImpl?.resetActionMode()
    }

    /**
     * This reads fastReplyView directly, so it is queried even when the panel was never
     * initialized.
     */
    override fun isShown(): Boolean = fastReplyView.isEditState()

    override fun updateActionButtons() {
        updateSmartReplies()
    }

    override fun updateMenuItems() {
        fastReplyImpl?.updateMenuItems()
    }

    protected abstract fun createStateListener(): FastReplyViewImpl.FastReplyStateListener

    override fun show() {
        fastReplyView.show()
    }

    override fun setReplyText(reply: String) {
        fastReplyView.setReplyText(reply)
    }

    override fun closeMenu() {
        fastReplyImpl?.closeMenu()
    }

    override fun setEnabled(enable: Boolean) {
        fastReplyView.setEnabled(enable)
    }

    override fun setMenuVisibility(visible: Boolean) {
        fastReplyImpl?.setMenuVisibility(visible)
    }
}
