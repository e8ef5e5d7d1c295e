/*
 * Makes the folders bottom drawer usable with screen readers. A given view is presented as a
 * button with a supplied description and is read before the folder list. Focus handling for the
 * options list and restoring header focus are passed to a BottomDrawerAccessibilityDelegate held
 * for the object's lifetime. initHandleView changes the handle only while accessibility services
 * are enabled.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.adapter.folders.MultiHoldersAdapter
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.utils.AccessibilityUtils.setAccessibilityDelegateCompat

class FoldersDrawerAccessibilityDelegate {

    private val bottomDrawerDelegate = BottomDrawerAccessibilityDelegate()

    fun initCloseButton(view: View, description: String) {
        view.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // Screen readers visit this view before the view with id folder_list, whatever the
            // layout order.
            accessibilityTraversalBefore = R.id.folder_list
            setAccessibilityDelegateCompat(
                onInitializeAccessibilityNodeInfo = { _, compat -> compat.apply {
                    contentDescription = description
                    // Reporting the Button class name makes services announce the view as a
                    // button, whatever its real view class.
                    className = android.widget.Button::class.java.name
                }}
            )
        }
    }

    fun setupOptionsList(optionsAdapter: MultiHoldersAdapter, currentStateProvider: () -> Int, accountSettingsList: RecyclerView, expandAction: () -> Unit) {
        // The RecyclerView is wrapped so the shared delegate can treat it as the scrollable part
        // of the drawer.
        bottomDrawerDelegate.attachFocusListener(optionsAdapter, currentStateProvider, BottomDrawerAccessibilityDelegate.RecyclerViewScrollableAdapter(accountSettingsList), expandAction)
    }

    fun initHandleView(view: View, onClickListener: View.OnClickListener) {
        view.context?.let { context ->
            if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
                view.findViewById<View>(R.id.handle_view)?.run {
                    initCloseButton(this, context.getString(R.string.acs_close))
                    setOnClickListener(onClickListener)
                }
            }
        }
    }

    fun restoreState(handleView: View?, savedInstanceState: Bundle?) {
        bottomDrawerDelegate.requestHeaderFocus(handleView, savedInstanceState)
    }
}
