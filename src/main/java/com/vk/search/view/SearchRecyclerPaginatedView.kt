/*
 * A RecyclerPaginatedView whose empty state is a subhead-coloured 14sp text showing the
 * search-empty message. createEmptyView sizes that text through createLayoutParams, which
 * delegates to the companion's createDefaultLayoutParams so other code can reuse the same layout.
 */
package com.vk.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.vk.core.util.Screen
import com.vk.lists.RecyclerPaginatedView
import com.vk.palette.VkThemeHelperBase
import com.vk.search.R

open class SearchRecyclerPaginatedView : RecyclerPaginatedView {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override fun createEmptyView(context: Context, attrs: AttributeSet?): View {
        return AppCompatTextView(context).apply {
            with(VkThemeHelperBase) { setDynamicTextColor(R.attr.vk_text_subhead) }
            textSize = 14f
            setText(R.string.vk_discover_search_empty_list)
            // The 16dp side padding keeps a long message from running to the container's edges.
            setPadding(Screen.dp(16), 0, Screen.dp(16), 0)
            layoutParams = createLayoutParams()
        }
    }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return createDefaultLayoutParams(context)
    }

    companion object {

        /**
         * Builds wrap-content params centred in a FrameLayout, raised by the bottom navigation
         * height.
         */
        fun createDefaultLayoutParams(context: Context): FrameLayout.LayoutParams {
            return FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ).apply {
                // The bottom margin shifts the centred text up by the navigation height, so it
                // sits in the middle of the space above that bar.
                bottomMargin = context.resources.getDimensionPixelOffset(
                    R.dimen.vk_bottom_navigation_height
                )
            }
        }

    }

}
