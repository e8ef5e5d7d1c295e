/*
 * Adds screen-reader support to the new-mail screen's recipient fields, subject field and send
 * menu item, and acts only when an accessibility service is enabled. setupAccessibility switches
 * each recipient field into accessibility mode, labels the bubbles it already holds, and registers
 * a listener so that bubbles added later get the same treatment. Each bubble is described by its
 * recipient kind and text and is made non-clickable. Its close icon is presented as a button that
 * removes the bubble only while the icon holds accessibility focus.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.vk.qr.R
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailAccessibilityDelegate.LetterViewType
import ru.pelraro.ui.utils.AccessibilityUtils.hasEnabledAccessibilityServices
import ru.pelraro.ui.utils.AccessibilityUtils.postRoleUpdate
import ru.pelraro.ui.utils.AccessibilityUtils.setAccessibilityDelegateCompat
import ru.pelraro.ui.utils.AccessibilityUtils.setHintInfo

/**
 * Picks the label resource spoken before a bubble's text. The exhaustive when means a new enum
 * entry will not compile until it gets a label here.
 */
private val LetterViewType.acsBubbleStringResCharSequence: Int
    get() {
        return when (this) {
            LetterViewType.TO -> com.fly.app.mail.R.string.acs_to
            LetterViewType.CC -> com.fly.app.mail.R.string.acs_to_cc
            LetterViewType.BCC -> com.fly.app.mail.R.string.acs_to_cc_copy
        }
    }
/**
 * Picks the label resource spoken before the close icon's recipient text, one per recipient kind.
 */
private val LetterViewType.acsDeleteStringResId: Int
    get() {
        return when (this) {
            LetterViewType.TO -> com.fly.app.mail.R.string.acs_delete_to
            LetterViewType.CC -> com.fly.app.mail.R.string.acs_delete_to_cc
            LetterViewType.BCC -> com.fly.app.mail.R.string.acs_delete_to_cc_copy
        }
    }

class NewMailAccessibilityDelegate {
    /**
     * Tells which recipient field a bubble belongs to, and through the two extensions above it
     * picks the spoken labels.
     */
    enum class LetterViewType {
        TO,
        CC,
        BCC
    }

    /**
     * The add listener is registered before the current children are labelled, so bubbles that
     * exist now and bubbles added later are both covered.
     */
    private fun applyLetterAccessibility(letterView: CompoundLetterView, type: LetterViewType) {
        setupLetterView(letterView, type)
        fillBubblesAccessibility(letterView, type)
    }

    private fun fillAccessibilityData(
        view: BubbleView,
        letterView: CompoundLetterView,
        letterViewType: LetterViewType
    ) {
        // The text is read once here and captured as a string by the lambdas below, so the spoken
        // descriptions keep the text the bubble had when its delegates were installed.
        val text = view.findViewById<TextView>(R.id.text).text.toString()

        val crossButton = view.findViewById<ImageView>(com.fly.app.mail.R.id.left_icon)

        crossButton.setAccessibilityDelegateCompat(
            sendAccessibilityEventUnchecked = { host, action ->
                when {
                    // The close icon removes the bubble on click only while it holds accessibility focus
                    host is ImageView && action != null -> when {
                        // On focus the bubble group is selected and a one-shot click listener is
                        // attached. The listener detaches itself after removing the bubble, so the
                        // removal runs at most once.
                        action.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                            letterView.selectGroup(view)

                            host.setOnClickListener {
                                letterView.removeBubble(view)
                                host.setOnClickListener(null)
                            }
                        }
                        // When focus leaves, the selection is cleared and the listener dropped, so
                        // a click on an unfocused icon does nothing.
                        action.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED -> {
                            letterView.clearSelection(view)
                            host.setOnClickListener(null)
                        }
                    }
                }
            },
            onInitializeAccessibilityNodeInfo = { host, nodeInfo ->
                val context = host?.context ?: return@setAccessibilityDelegateCompat

                if (nodeInfo != null) {
                    // The description is the delete label for this recipient kind, a space, then
                    // the recipient text.
                    nodeInfo.contentDescription = "${context.getString(letterViewType.acsDeleteStringResId)} $text"
                    nodeInfo.isSelected = false
                    // Reporting the Button class makes screen readers announce the icon as a
                    // button.
                    nodeInfo.className = Button::class.java.name
                }
            }
        )

        view.setAccessibilityDelegateCompat(
            onInitializeAccessibilityNodeInfo = { host, nodeInfo ->
                val context = host?.context ?: return@setAccessibilityDelegateCompat
                if (nodeInfo != null) {
                    nodeInfo.contentDescription = "${context.getString(letterViewType.acsBubbleStringResCharSequence)} $text"

                    // Removing the click action and clearing the flag keeps the bubble from being
                    // announced as activatable, so removal goes only through the close icon.
                    nodeInfo.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    nodeInfo.isClickable = false
                }
            }
        )
    }

    /**
     * Runs from the bubble-add listener. Views that are not a BubbleView are ignored.
     */
    private fun onBubbleClicked(
        letterView: CompoundLetterView,
        letterViewType: LetterViewType,
        view: View
    ) {
        if (view is BubbleView) {
            fillAccessibilityData(view, letterView, letterViewType)
        }
    }

    /**
     * Only direct children of the field are checked, and non-bubble children are skipped.
     */
    fun fillBubblesAccessibility(letterView: CompoundLetterView, letterViewType: LetterViewType) {
        letterView.children.forEach { v ->
            if (v is BubbleView) {
                fillAccessibilityData(v, letterView, letterViewType)
            }
        }
    }

    /**
     * With no accessibility service enabled this does nothing. The check runs only at call time,
     * so a service turned on later has no effect until this is called again.
     */
    fun setupAccessibility(
        comLetterViewTo: CompoundLetterView,
        comLetterViewCC: CompoundLetterView,
        comLetterViewBCC: CompoundLetterView
    ) {
        val context = comLetterViewTo.context

        when {
            hasEnabledAccessibilityServices(context) -> {
                applyLetterAccessibility(comLetterViewTo, LetterViewType.TO)
                applyLetterAccessibility(comLetterViewCC, LetterViewType.CC)
                applyLetterAccessibility(comLetterViewBCC, LetterViewType.BCC)
            }
        }
    }

    fun setupLetterView(letterView: CompoundLetterView, letterViewType: LetterViewType) {
        letterView.setAccessibilityMode(true)
        letterView.setBubbleAddListener {
            onBubbleClicked(letterView, letterViewType, it)
        }
    }

    /**
     * With accessibility on, CC and BCC are shown as separate fields and the combined field is
     * hidden, so each can be reached on its own. The subject field also gets a hint.
     */
    fun setupRecipientFields(
        comLetterViewCC: CompoundLetterView,
        comLetterViewBCC: CompoundLetterView,
        comLetterViewCcBccAll: CompoundLetterView,
        subjectEditText: EditText
    ) {
        val context = subjectEditText.context

        when {
            hasEnabledAccessibilityServices(context) -> {
                comLetterViewCC.visibility = View.VISIBLE
                comLetterViewBCC.visibility = View.VISIBLE
                comLetterViewCcBccAll.visibility = View.GONE

                setHintInfo(subjectEditText, context.getString(com.fly.app.mail.R.string.mailbox_theme_hint), null, null)
            }
        }
    }

    /**
     * Retitles the send item with its accessibility string and passes the toolbar's overflow view
     * to postRoleUpdate with the view lifecycle owner.
     */
    fun setupSendMenuItem(
        activity: FragmentActivity,
        menuItem: MenuItem,
        viewLifecycleOwner: LifecycleOwner
    ) {
        when {
            hasEnabledAccessibilityServices(activity) -> {
                menuItem.setTitle(com.fly.app.mail.R.string.acs_send_email)

                val toolbar = activity.findViewById<CustomToolbar>(com.vk.search.R.id.toolbar)

                // If the activity has no such toolbar, only the title change is applied.
                if (toolbar != null) {
                    postRoleUpdate(toolbar.overflowView, viewLifecycleOwner)
                }
            }
        }
    }
}
