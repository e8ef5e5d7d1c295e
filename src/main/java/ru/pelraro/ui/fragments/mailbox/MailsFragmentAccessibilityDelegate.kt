/*
 * Adjusts accessibility on the mail list screen: while a bottom sheet is shown, the fragment it
 * belongs to is hidden from accessibility, and the filter spinner gets a spoken description. The
 * sheet setup runs only when accessibility services are enabled and the activity implements
 * ChangeAccessibilityActivity.
 */
package ru.pelraro.ui.fragments.mailbox

import android.app.Activity
import android.widget.Spinner
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment
import ru.pelraro.ui.fragments.adapter.MailListFiltersAdapterImpl
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.utils.AccessibilityUtils.setAccessibilityDelegateCompat
import ru.pelraro.util.ChangeAccessibilityActivity

class MailsFragmentAccessibilityDelegate {

  fun prepareBottomSheet(promoSheet: BottomDrawerFragment, activity: Activity) {
    if (!AccessibilityUtils.hasEnabledAccessibilityServices(activity)) return
    val accessibilityActivity = activity as? ChangeAccessibilityActivity ?: return
    promoSheet.addBottomSheetCallback {
      onStateChanged { _, state ->
        // sheet state codes; on state 5 the callback removes itself
        when (state) {
          // Each of these codes turns the fragment's accessibility off. Any code not listed leaves
          // it unchanged.
          2, 3, 4, 6 -> {
            accessibilityActivity.accessibilityViewManager.setFragmentAccessibility(false, promoSheet)
          }
          5 -> {
            accessibilityActivity.accessibilityViewManager.setFragmentAccessibility(true, promoSheet)
            // Because the callback removes itself here, it covers a single open and close cycle,
            // and each later sheet needs its own prepareBottomSheet call.
            promoSheet.removeSheetCallback(this@addBottomSheetCallback)
          }
        }
      }
    }
  }

  fun setupFilter(spinner: Spinner?) {
    spinner?.let {
      spinner.setAccessibilityDelegateCompat(
        onInitializeAccessibilityNodeInfo = { host, info ->
          if (info == null || host !is Spinner) return@setAccessibilityDelegateCompat

          val adapter = host.adapter
          if (adapter is MailListFiltersAdapterImpl) {
            val filter = adapter.getFilter()
            // The description is the filter title, one space, then the folder name. A missing node
            // info, or any other adapter, keeps the default description.
            val title = host.context.getString(filter.titleResId) + " " + adapter.folder.name
            info.contentDescription = title
          }
        },
      )
    }
  }
}
