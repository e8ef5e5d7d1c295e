/*
 * Keeps registered fragments and activities in hash sets and switches their accessibility
 * importance together, but only while AccessibilityUtils.hasEnabledAccessibilityServices returns
 * true. Fragments are added by resetFragmentAccessibility and dropped by
 * restoreFragmentAccessibility. Activities are added by enableActivityAccessibility and dropped by
 * disableActivityAccessibility.
 */
package ru.pelraro.util

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.pelraro.ui.utils.AccessibilityUtils

class MailPortalAccessibilityViewManager : AccessibilityViewManager {
    private val fragments = HashSet<Fragment>()
    private val activities = HashSet<ChangeAccessibilityActivity>()

    /**
     * Disabling hides every registered activity and every registered fragment root except the
     * given fragment, which is set to AUTO, so only it stays reachable. Only roots that are
     * ViewGroups are changed on disable, while enabling sets every registered view back to AUTO.
     * The given fragment need not be registered.
     */
    override fun setFragmentAccessibility(isEnabled: Boolean, fragment: Fragment) {
        // requireContext throws if the fragment is not attached, even when no service is enabled.
        val context = fragment.requireContext()
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            if (isEnabled) {
                activities.forEach{ activity -> activity.setImportance(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) }
                fragments.forEach{ fragmentElement -> fragmentElement.view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) }
            } else {
                activities.forEach{ activity -> activity.setImportance(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) }
                fragments.forEach{ fragmentElement -> (fragmentElement.view as? ViewGroup)?.setImportantForAccessibility(
                        if (fragmentElement != fragment) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) }
            }
        }
    }

    override fun resetFragmentAccessibility(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun restoreFragmentAccessibility(fragment: Fragment) {
        fragments.remove(fragment)
    }

    override fun enableActivityAccessibility(activity: ChangeAccessibilityActivity) {
        activities.add(activity)
    }

    override fun disableActivityAccessibility(activity: ChangeAccessibilityActivity) {
        activities.remove(activity)
    }
}
