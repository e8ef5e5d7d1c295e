package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.ui.fragments.adapter.OnAccessibilityFocusChangedNotifier

/**
 * Accessibility of a bottom drawer: when focus moves into its list the drawer expands and the
 * list scrolls to the focused row; a freshly opened drawer puts focus on its header.
 */
class BottomDrawerAccessibilityDelegate {

    interface ScrollableAdapter {
        fun scrollTo(position: Int)
    }

    class ListViewScrollableAdapter(private val list: ListView) : ScrollableAdapter {
        override fun scrollTo(position: Int) = list.smoothScrollToPosition(position)
    }

    class RecyclerViewScrollableAdapter(private val list: RecyclerView) : ScrollableAdapter {
        override fun scrollTo(position: Int) = list.scrollToPosition(position)
    }

    fun attachFocusListener(
        notifier: OnAccessibilityFocusChangedNotifier,
        currentStateProvider: () -> Int?,
        scrollable: ScrollableAdapter,
        expandAction: () -> Unit
    ) {
        notifier.setOnAccessibilityFocusChangeListener { position ->
            if (currentStateProvider() != BottomSheetBehavior.STATE_EXPANDED) {
                expandAction()
            }
            scrollable.scrollTo(position)
        }
    }

    /**
     * Only on a fresh start, not after a restore, and only with an accessibility service running.
     */
    fun requestHeaderFocus(header: View?, savedInstanceState: Bundle?) {
        header ?: return
        if (savedInstanceState == null && isAccessibilityEnabled(header.context)) {
            header.post { header.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null) }
        }
    }

    private fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true
}
