/*
 * Sets up accessibility for the accounts drawer by passing header focus and option focus handling
 * to a BottomDrawerAccessibilityDelegate it owns. attachHandleView is the entry point for the drag
 * handle: only when accessibility services are enabled does it turn the handle into a described,
 * clickable close button and later ask the inner delegate to focus the header. setupOptions wraps
 * the settings ListView in a scroll adapter and hands it, with the state provider and expand
 * action, to the same inner delegate.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle
import android.view.View
import android.widget.ListView

import com.fly.app.mail.R

import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.utils.AccessibilityUtils

class AccountsDrawerAccessibilityDelegate {

    private val bottomDrawerDelegate = BottomDrawerAccessibilityDelegate()

    fun applyToHeader(header: View?, savedInstanceState: Bundle?) {
        bottomDrawerDelegate.requestHeaderFocus(header, savedInstanceState)
    }

    fun initCloseButton(view: View, description: String) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Screen readers visit this button before the accounts list container.
        view.accessibilityTraversalBefore = R.id.accounts_recycler_container
        with(AccessibilityUtils) {
            view.setAccessibilityDelegateCompat(
                onInitializeAccessibilityNodeInfo = { _, info ->
                    if (info != null) {
                        info.contentDescription = description
                        AccessibilityUtils.setButtonClassName(info)
                    }
                }
            )
        }
    }

    fun setupOptions(
        optionsAdapter: OptionsAdapter,
        currentStateProvider: () -> Int?,
        accountSettingsList: ListView,
        expandAction: () -> Unit
    ) {
        bottomDrawerDelegate.attachFocusListener(
            optionsAdapter,
            currentStateProvider,
            BottomDrawerAccessibilityDelegate.ListViewScrollableAdapter(accountSettingsList),
            expandAction
        )
    }

    fun attachHandleView(v: View, savedInstanceState: Bundle?, onClickListener: View.OnClickListener) {
        val context = v.context
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            // A layout without handle_view is skipped without error.
            v.findViewById<View>(R.id.handle_view)?.let { handle ->
                val description = context.getString(R.string.acs_close)
                initCloseButton(handle, description)
                handle.setOnClickListener(onClickListener)
                // Header focus is requested 200 ms later through the handle's message queue, not
                // immediately.
                handle.postDelayed({ applyToHeader(handle, savedInstanceState) }, 200)
            }
        }
    }
}
