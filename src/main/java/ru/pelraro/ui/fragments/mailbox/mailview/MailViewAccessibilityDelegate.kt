/*
 * Sets what screen readers announce for the controls and header text of an opened mail. Most
 * methods attach a delegate through setAccessibilityDelegateCompat. Its node-info callback runs
 * each time the accessibility node is built, so it reads the view's current checked state instead
 * of keeping a snapshot. prepareToolbarMenu and updateSubjectAndDate do nothing unless
 * AccessibilityUtils reports enabled accessibility services. updateSubjectAndDate turns the
 * timestamp into text and passes the strings to setContentDescriptions, which puts a localized
 * label in front of each value. The class keeps no state between calls.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ToggleButton
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.fly.app.mail.R
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView
import ru.pelraro.ui.fragments.view.AddressViewModel
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.utils.AccessibilityUtils.setAccessibilityDelegateCompat
import ru.pelraro.ui.utils.AccessibilityUtils.setCheckBoxClassName

class MailViewAccessibilityDelegate {

    private fun getStringResource(view: View, @StringRes textId: Int): String = view.context.getString(textId)

    /**
     * A null toggle is ignored. The toggle is reported as a plain button with a selected or
     * not-selected state description, not as a checkable control, and always carries the same
     * "other recipients" description.
     */
    fun prepareHeaderToggleButton(toggleButton: ToggleButton?) {
        toggleButton?.let {
            it.setAccessibilityDelegateCompat(onInitializeAccessibilityNodeInfo = { view, nodeInfoCompat ->
                if (view != null) {
                    if (nodeInfoCompat != null) {
                        // The cast holds because the delegate is installed only on the
                        // ToggleButton passed in.
                        val recipientsButton = (view as ToggleButton)
                        val isChecked = recipientsButton.isChecked
                        nodeInfoCompat.className = Button::class.java.name
                        // Empty text stops the toggle's on/off caption from being read together
                        // with the content description.
                        nodeInfoCompat.text = ""
                        nodeInfoCompat.stateDescription = if (isChecked) {
                            getStringResource(view, R.string.acs_selected_state)
                        }
                        else {
                            getStringResource(view, R.string.acs_not_selected_state)
                        }
                        nodeInfoCompat.isCheckable = false
                        nodeInfoCompat.contentDescription =
                            recipientsButton.context.getString(R.string.acs_other_recipients)
                    }
                }
            })
        }
    }

    /**
     * The label names the action a tap will perform, not the current state: a checked (read) view
     * is described as "mark as unread". Views that are not Checkable get no delegate.
     */
    fun setCheckboxReadMailRole(view: View) {
        if (view is Checkable) {
            view.setAccessibilityDelegateCompat(onInitializeAccessibilityNodeInfo = { view, nodeInfoCompat ->
                val context = view?.context
                if (nodeInfoCompat != null && context != null) {
                    val isReadButton = (view as Checkable).isChecked
                    nodeInfoCompat.className = CheckBox::class.java.name
                    nodeInfoCompat.isChecked = isReadButton
                    nodeInfoCompat.isCheckable = true
                    val label = if (isReadButton) {
                        context.getString(R.string.acs_mark_as_unread)
                    }
                    else {
                        context.getString(R.string.acs_mark_as_read)
                    }
                    nodeInfoCompat.contentDescription = label
                }
            })
        }
    }

    /**
     * Unlike setCheckboxReadMailRole, no label is set, so the view's own text or description is
     * announced along with the checkbox role and state.
     */
    fun setCheckboxRoleForView(view: View) {
        if (view is Checkable) {
            view.setAccessibilityDelegateCompat(onInitializeAccessibilityNodeInfo = { view, nodeInfoCompat ->
                if (nodeInfoCompat != null) {
                    nodeInfoCompat.setCheckBoxClassName()
                    nodeInfoCompat.isChecked = (view as Checkable).isChecked
                    nodeInfoCompat.isCheckable = true
                }
            })
        }
    }

    /**
     * The toolbar is looked up by an id from com.vk.search.R. If services are off or the toolbar
     * is not found, nothing happens. Otherwise its overflow view is handed to postRoleUpdate
     * together with the fragment's view lifecycle owner.
     */
    fun prepareToolbarMenu(activity: FragmentActivity, viewLifecycleOwner: LifecycleOwner) {
        if (AccessibilityUtils.hasEnabledAccessibilityServices(activity)) {
            activity.findViewById<CustomToolbar>(com.vk.search.R.id.toolbar)?.let {
                val viewForRoleUpdate = it.getOverflowView()
                AccessibilityUtils.postRoleUpdate(viewForRoleUpdate, viewLifecycleOwner)
            }
        }
    }

    /**
     * Only BubbleView instances get a delegate. The description is the localized role word, a
     * space, then the formatted name. For example, CC gives the acs_to_cc text followed by the
     * address's formattedName.
     */
    fun prepareBubble(bubble: View, letterViewType: MailViewFragment.LetterViewType, addressModel: AddressViewModel) {
        (bubble as? BubbleView)?.let { view ->
            view.setAccessibilityDelegateCompat(onInitializeAccessibilityNodeInfo = { v, nodeInfoCompat ->
                if (v != null && nodeInfoCompat != null) {
                    nodeInfoCompat.className = Button::class.java.name
                    // The when has no else branch, so it must keep one case for each
                    // LetterViewType value.
                    val fromOrToText = when (letterViewType) {
                        MailViewFragment.LetterViewType.FROM -> getStringResource(v, R.string.acs_from)
                        MailViewFragment.LetterViewType.TO -> getStringResource(v, R.string.acs_to)
                        MailViewFragment.LetterViewType.CC -> getStringResource(v, R.string.acs_to_cc)
                    }
                    nodeInfoCompat.contentDescription = "$fromOrToText ${addressModel.formattedName}"
                }
            })
        }
    }

    fun updateSubjectAndDate(
        context: Context,
        subject: String?,
        millis: Long,
        subjectTextView: View,
        dateTextView: View
    ) {
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            // A zero timestamp counts as no date: the date and time are empty strings, and the
            // date view reads only the two labels separated by spaces.
            if (millis == 0L) {
                val s = subject ?: ""
                setContentDescriptions(subjectTextView, dateTextView, s, "", "")
            }
            else {
                // The date includes the year and the time is formatted separately; both use the
                // device's locale and clock settings through DateUtils.
                val dateString = DateUtils.formatDateTime(
                    context,
                    millis,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
                val timeString = DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME)
                val contentDescription = subject ?: ""
                setContentDescriptions(subjectTextView, dateTextView, contentDescription, dateString, timeString)
            }
        }
    }

    fun setContentDescriptions(
        subjectView: View,
        dateTimeView: View,
        subject: String,
        date: String,
        time: String
    ) {
        // A null subject arrives here as an empty string, so the subject view then reads just the
        // subject label followed by a trailing space.
        subjectView.contentDescription = "${getStringResource(
            subjectView,
            R.string.acs_subject
        )} $subject"
        dateTimeView.contentDescription = "${getStringResource(
            dateTimeView,
            R.string.acs_date
        )} $date ${getStringResource(
            dateTimeView,
            R.string.acs_time
        )} $time"
    }

}
