package ru.pelraro.portal.apps.bar

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.tabs.TabLayout
import ru.pelraro.portal.apps.bar.model.CustomTitleSuperAppItem
import ru.pelraro.portal.apps.bar.model.ImageSuperAppItem
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.apps.bar.model.TitleSuperAppItem
import ru.pelraro.portal.kit.R
import ru.pelraro.ui.utils.AccessibilityUtils

/**
 * Fills accessibility node info so bar items are announced as tabs. It passes null for the four
 * other arguments of AccessibilityUtils.setAccessibilityInfo and supplies a lambda that edits the
 * node. Image tabs use fixed resource strings, while text tabs are handled by item type.
 */
object SuperAppAccessibilityDelegate {

    fun initAccessibilityForImageTab(itemView: View, item: ImageSuperAppItem, position: Int) {
        // Every image tab gets the same content description from resources; only the state string
        // and the selected flag follow item.selected.
        AccessibilityUtils.setAccessibilityInfo(itemView, null, null, null, null,
                { host, accessibilityDelegate ->
                    accessibilityDelegate?.apply {
                        className = TabLayout.Tab::class.java.name
                        roleDescription = host?.context?.getString(R.string.d)
                        contentDescription = host?.context?.getString(R.string.a)
                        setStateDescription(host?.context?.getString(if (item.selected) R.string.c else R.string.b))
                        // The arguments are row index = position, row span 1, column index 0,
                        // column span 0, not a heading, and the item's selected flag.
                        setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 0, 0, false, item.selected))
                    }
                }
        )
    }

    fun <T : SuperAppItem> initAccessibilityTextTab(itemView: View, item: T, position: Int) {
        AccessibilityUtils.setAccessibilityInfo(itemView, null, null, null, null,
                { host, info ->
                    info ?: return@setAccessibilityInfo
                    val context = host?.context
                    info.className = TabLayout.Tab::class.java.name
                    when (item) {
                        is TitleSuperAppItem -> {
                            info.roleDescription = context?.getString(R.string.d)
                            info.contentDescription = item.title
                            info.setStateDescription(host?.context?.getString(if (item.selected) R.string.c else R.string.b))
                            // Unlike the image tab, the selected flag is not passed here;
                            // selection is reported only through the state description.
                            info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 0, 0, false))
                        }
                        is CustomTitleSuperAppItem -> {
                            // Called after the tab class name was set, so the button class name is
                            // the one that remains.
                            AccessibilityUtils.setButtonClassName(info)
                            info.contentDescription = context?.getString(R.string.e)
                            // An empty state description means no selection state is announced for
                            // this item.
                            info.setStateDescription("")
                        }
                        else -> Unit
                    }
                }
        )
    }
}
