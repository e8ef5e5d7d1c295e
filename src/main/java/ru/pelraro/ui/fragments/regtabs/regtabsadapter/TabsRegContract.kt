/*
 * Defines how the registration tab pager talks to its tab fragments. The adapter side registers
 * tabs and routes social-auth field values to them. The parent fragment acts as host, and child
 * tabs attach to it. TabType fixes the tag and position of each tab kind. createArguments puts a
 * tab's position and tag into its fragment arguments. resolveHost reads them back and registers
 * the fragment with its parent, so the parent must implement ViewPagerHost and the fragment must
 * implement ViewPagerTab.
 */
package ru.pelraro.ui.fragments.regtabs.regtabsadapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.pelraro.registration.request.SocialAuthKnownFields

interface TabsRegContract {
    interface ViewPagerHost {
        fun attachChildTab(position: Int, tabTypeTag: String, child: ViewPagerTab)
        fun moveToTab(moveTo: TabType, data: SocialAuthKnownFields.KnownFieldValues)
    }

    interface ViewPagerManager {
        fun registerTab(position: Int, tabTypeTag: String, sub: ViewPagerTab)

        // Returns the position of the target tab, or null when no tab has this type
        fun routeDataToTab(tabType: TabType, data: SocialAuthKnownFields.KnownFieldValues): Int?

        fun clear()
    }

    interface ViewPagerTab {
        /**
         * Empty by default, so a tab that does not override it ignores any routed data.
         */
        fun applyData(data: SocialAuthKnownFields.KnownFieldValues) {}
    }

    /**
     * The adapter keys its tag-to-position map and its fragment creation on these pairs.
     */
    enum class TabType(val tag: String, val position: Int) {
        DEFAULT_REG(
            tag = "default",
            position = 0
        ),
        CHILD_REG(
            tag = "child",
            position = 1
        )
    }

    companion object {
        fun createArguments(tabPosition: Int, tabTypeTag: String): Bundle {
            return Bundle().apply {
                putInt(KEY_TAB_POSITION, tabPosition)
                putString(KEY_TAB_TYPE_TAG, tabTypeTag)
            }
        }

        fun resolveHost(fragment: Fragment): ViewPagerHost {
            // With no arguments the position becomes -1, which matches no TabType position, so the
            // adapter does not store the tab.
            val tabPosition = fragment.arguments?.getInt(KEY_TAB_POSITION, -1) ?: -1
            val tabTypeTag = fragment.arguments?.getString(KEY_TAB_TYPE_TAG, "") ?: ""

            // The cast throws if there is no parent fragment or the parent is not a ViewPagerHost.
            val viewPagerHost: ViewPagerHost = fragment.parentFragment as ViewPagerHost
            viewPagerHost.attachChildTab(tabPosition, tabTypeTag, fragment as ViewPagerTab)

            return viewPagerHost
        }
    }
}

private const val KEY_TAB_POSITION = "key_tab_position"
private const val KEY_TAB_TYPE_TAG = "key_tab_type_tag"
