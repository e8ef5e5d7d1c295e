/*
 * Reserves space above list items and draws a one-colour separator line there, choosing the layout
 * per item from a VkSeparatorProvider keyed by position. getItemOffsets adds the top space for
 * each type and an extra bottom margin after the last adapter item; onDrawOver then places the
 * line inside that space using the same margins and section padding. Setters return this for
 * chaining and only store values, which take effect on the next layout or draw pass. setColor and
 * changeTheme rebuild the drawable from a theme colour attribute.
 */
package com.vk.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.themes.Themable
import com.vk.core.util.Screen
import com.vk.libuilight.R
import com.vk.palette.VkThemeHelperBase
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class VkDecoration(private val context: Context) :
    RecyclerView.ItemDecoration(),
    Themable {

    companion object {

        const val SEPARATOR_NONE = 0
        const val SEPARATOR_TOP = 1
        const val SEPARATOR_TOP_NO_MARGIN = 2
        const val SEPARATOR_TOP_WITH_BOTTOM_MARGIN = 3
        const val SEPARATOR_TOP_ONLY_BOTTOM_MARGIN = 4
        const val SEPARATOR_TRANSPARENT_TOP = 5
        const val SEPARATOR_TOP_WITHOUT_OFFSET = 6

        /**
         * Default provider: no separators and no padding, so the decoration only adds the bottom
         * margin to the last item.
         */
        val EMPTY_PROVIDER = object : VkSeparatorProvider {

            override fun getSeparatorType(position: Int): Int {
                return SEPARATOR_NONE
            }

            override fun getSectionPadding(position: Int): Int {
                return 0
            }
        }

        /**
         * Restricts annotated Ints to these constants at lint time; SOURCE retention keeps it out
         * of compiled classes.
         */
        @IntDef(
            SEPARATOR_NONE,
            SEPARATOR_TOP,
            SEPARATOR_TOP_NO_MARGIN,
            SEPARATOR_TOP_WITH_BOTTOM_MARGIN,
            SEPARATOR_TOP_ONLY_BOTTOM_MARGIN,
            SEPARATOR_TRANSPARENT_TOP,
            SEPARATOR_TOP_WITHOUT_OFFSET
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class Types
    }

    private val verticalPadding = Screen.dp(4)
    private var bottomMargin = Screen.dp(32)

    /**
     * If 0.5 dp rounds to 0 px on a low-density screen, Screen.dpCeil is used instead.
     */
    private var separatorHeight = if (Screen.dp(0.5f) == 0) Screen.dpCeil(0.5f) else Screen.dp(0.5f)
    private var separatorTopMargin = Screen.dp(7.5f)
    private var separatorBottomMargin = Screen.dp(8f)

    @AttrRes
    private var colorAttrRes = R.attr.vk_separator_alpha

    private var separatorDrawable = ColorDrawable(VkThemeHelperBase.resolveColor(context, colorAttrRes))
    private var horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.vk_post_side_padding)
    private var provider: VkSeparatorProvider = EMPTY_PROVIDER

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The rect may carry values from an earlier call, so it is cleared before offsets are
        // added.
        outRect.set(0, 0, 0, 0)

        // RecyclerView returns NO_POSITION (-1) for views without an adapter position, and that
        // value is passed to the provider as is.
        val childPosition = parent.getChildAdapterPosition(view)
        val separatorType = provider.getSeparatorType(childPosition)
        val sectionPadding = provider.getSectionPadding(childPosition)

        when (separatorType) {
            SEPARATOR_TOP -> {
                outRect.top += separatorTopMargin + separatorHeight + sectionPadding
            }
            SEPARATOR_TOP_NO_MARGIN -> {
                outRect.top += separatorHeight + sectionPadding
            }
            SEPARATOR_TOP_WITH_BOTTOM_MARGIN -> {
                // Section padding counts twice here. Example: top margin 15, height 1, bottom
                // margin 16, padding 10 gives 15 + 1 + 16 + 20 = 52 px.
                outRect.top += (separatorTopMargin + separatorHeight + separatorBottomMargin) + (2 * sectionPadding)
            }
            SEPARATOR_TOP_ONLY_BOTTOM_MARGIN -> {
                outRect.top += separatorHeight + separatorBottomMargin + sectionPadding
            }
            SEPARATOR_TRANSPARENT_TOP -> {
                outRect.top += separatorTopMargin + sectionPadding
            }
            SEPARATOR_TOP_WITHOUT_OFFSET,
            SEPARATOR_NONE -> {
            }
        }

        if (childPosition == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom += bottomMargin
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return

        val childCount = lm.childCount
        for (i in 0 until childCount) {
            val child = lm.getChildAt(i) ?: continue
            // Uses the layout manager's position, while getItemOffsets uses the adapter position;
            // the two can differ while adapter changes are pending.
            val childPosition = lm.getPosition(child)
            val start = child.left + horizontalPadding
            val end = child.right - horizontalPadding
            // Adding translationY keeps the line attached to the item during item animations.
            val yOffset = child.top + child.translationY.toInt()

            val separatorType = provider.getSeparatorType(childPosition)
            val sectionPadding = provider.getSectionPadding(childPosition)

            when (separatorType) {
                SEPARATOR_TOP_WITH_BOTTOM_MARGIN, SEPARATOR_TOP_ONLY_BOTTOM_MARGIN -> {
                    // The line sits above the bottom margin and padding. Example: top 100, bottom
                    // margin 16, padding 10, height 1 gives bounds from 73 to 74.
                    separatorDrawable.setBounds(
                        start,
                        yOffset - separatorBottomMargin - sectionPadding - separatorHeight,
                        end,
                        yOffset - separatorBottomMargin - sectionPadding
                    )
                    separatorDrawable.draw(c)
                }
                SEPARATOR_TOP, SEPARATOR_TOP_NO_MARGIN -> {
                    // Drawn directly above the child's top, less the section padding; the top
                    // margin, where reserved, lies above the line.
                    separatorDrawable.setBounds(start, yOffset - sectionPadding - separatorHeight, end, yOffset - sectionPadding)
                    separatorDrawable.draw(c)
                }
                SEPARATOR_TOP_WITHOUT_OFFSET -> {
                    separatorDrawable.setBounds(start, yOffset + separatorHeight, end, yOffset)
                    separatorDrawable.draw(c)
                }
                SEPARATOR_TRANSPARENT_TOP -> {
                }
                SEPARATOR_NONE -> {
                }
            }
        }
    }

    /**
     * Unlike the other setters, this one rebuilds the drawable at once through changeTheme.
     */
    fun setColor(@AttrRes resId: Int): VkDecoration {
        colorAttrRes = resId

        changeTheme()
        return this
    }

    fun setSeparatorHeight(height: Int): VkDecoration {
        separatorHeight = height
        return this
    }

    fun setSeparatorTopMargin(margin: Int): VkDecoration {
        separatorTopMargin = margin
        return this
    }

    fun setSeparatorBottomMargin(margin: Int): VkDecoration {
        separatorBottomMargin = margin
        return this
    }

    fun setTopMargin(margin: Int): VkDecoration {
        return this
    }

    fun setBottomMargin(margin: Int): VkDecoration {
        bottomMargin = margin
        return this
    }

    fun setSeparatorHorizontalPadding(padding: Int): VkDecoration {
        horizontalPadding = padding
        return this
    }

    fun setProvider(provider: VkSeparatorProvider): VkDecoration {
        this.provider = provider
        return this
    }

    /**
     * Resolves the attribute against the context's current theme; the new drawable gets its bounds
     * in onDrawOver before each draw.
     */
    override fun changeTheme() {
        separatorDrawable = ColorDrawable(VkThemeHelperBase.resolveColor(context, colorAttrRes))
    }
}
