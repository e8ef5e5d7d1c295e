/*
 * Builds a compact widget with a header, an optional subtitle line under the header title and an
 * optional footer, all inside one ConstraintLayout. First the header is stretched to the parent's
 * bottom. Next either the subtitle or the title is pinned to the bottom with a margin. The title
 * is then restyled to wrap. When a footer exists, those bottom constraints are cleared and the
 * footer is placed below the subtitle, or below the header if there is no subtitle. Several
 * constraints point at R.id.vk_uni_widget_header_title, which must exist in the inflated header.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.vk.core.util.Screen
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.uniwidgets.dto.InternalUniWidget
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

internal class InternalUniConstructor(
    override val uiParams: UniversalWidgetFabric.UiParams,
    override val clickListener: SuperAppClickListener
) : UniWidgetConstructor<InternalUniWidget>() {

    private lateinit var headerView: View

    /**
     * Stays null unless the subtitle is a TextBlock; its nullness later decides where the footer
     * attaches.
     */
    private var subtitleView: TextView? = null

    private var footerView: View? = null

    override fun buildWidgetView(context: Context): WidgetView {
        val widgetLayout = ConstraintLayout(context).apply {
            id = R.id.vk_uni_widget_internal
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addBackground(this)
            addClickHandle(this)
        }

        val viewParams = inflateHeaderView(uniWidget.header, uniWidget.additionalHeader, context, widgetLayout)
        headerView = viewParams.rootView
        val set = ConstraintSet()

        set.clone(widgetLayout)
        // With MATCH_CONSTRAINT height and a bottom link to the parent, the header stretches down
        // to the layout's bottom edge.
        set.constrainHeight(headerView.id, ConstraintSet.MATCH_CONSTRAINT)
        set.connect(headerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        set.applyTo(widgetLayout)

        val subtitle = uniWidget.subtitle
        val set1 = ConstraintSet()
        // Only a TextBlock subtitle produces a view; any other block type falls to the else
        // branch.
        if (subtitle is TextBlock) {
            subtitleView = TextView(widgetLayout.context).apply {
                id = R.id.vk_uni_widget_internal_text
                includeFontPadding = false
                maxLines = 3
                // Added to the layout before set1.clone, so the set contains an entry for this
                // view.
                widgetLayout.addView(this)
                applyTextStyle(this, subtitle, UniWidgetKit.superappWidgetStyles.caption1Regular)
            }
            set1.clone(widgetLayout)
            // A width of MATCH_CONSTRAINT combined with the start and end links below makes the
            // subtitle exactly as wide as the title.
            set1.constrainWidth(subtitleView!!.id, ConstraintSet.MATCH_CONSTRAINT)
            set1.connect(
                subtitleView!!.id, ConstraintSet.TOP, R.id.vk_uni_widget_header_title,
                ConstraintSet.BOTTOM, Screen.dp(1)
            )
            set1.connect(
                subtitleView!!.id, ConstraintSet.START, R.id.vk_uni_widget_header_title,
                ConstraintSet.START
            )
            set1.connect(
                subtitleView!!.id, ConstraintSet.END, R.id.vk_uni_widget_header_title,
                ConstraintSet.END
            )
            // The subtitle, not the title, holds the 12 dp bottom margin.
            set1.connect(subtitleView!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                Screen.dp(12))
        } else {
            // Without a subtitle, the title itself is pinned to the parent's bottom with 13 dp.
            set1.clone(widgetLayout)
            set1.connect(
                R.id.vk_uni_widget_header_title, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, Screen.dp(13)
            )
        }
        // Applied in both branches, so the title always sits 13 dp below the top.
        set1.connect(R.id.vk_uni_widget_header_title, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
            Screen.dp(13))
        set1.applyTo(widgetLayout)

        // If the header has no title view, findViewById returns null and the restyling is skipped.
        widgetLayout.findViewById<TextView>(R.id.vk_uni_widget_header_title)?.apply {
            UniWidgetConstructor.applyTextStyle(
                view = this,
                blockStyle = uniWidget.style.titleStyle,
                defaultStyleResId = UniWidgetKit.superappWidgetStyles.textRegular,
                widgetColors = uiParams.widgetColors
            )
            // Lets the title wrap up to 3 lines instead of staying on one.
            isSingleLine = false
            maxLines = 3
        }

        if (uniWidget.footer != EmptyBlock) {
            footerView = inflateFooterView(
                uniWidget.footer,
                context,
                widgetLayout,
                uniWidget.payload.basePayload.updateLabel
            )
            // The footer attaches under the subtitle when one exists; otherwise it attaches under
            // the header.
            val anchorView = subtitleView ?: headerView
            footerView?.let { footer ->
                val set2 = ConstraintSet()
                set2.clone(widgetLayout)
                // Removes the anchor's pin to the parent's bottom, so the footer can take that
                // space.
                set2.clear(anchorView.id, ConstraintSet.BOTTOM)
                if (subtitleView == null) {
                    // Without a subtitle, the title still carries its 13 dp link to the bottom
                    // from the else branch, so that link is cleared too.
                    set2.clear(R.id.vk_uni_widget_header_title, ConstraintSet.BOTTOM)
                }
                // The footer's top sits 12 dp below the anchor.
                set2.connect(footer.id, ConstraintSet.TOP, anchorView.id, ConstraintSet.BOTTOM, Screen.dp(12))
                set2.applyTo(widgetLayout)
            }
        }

        return WidgetView(widgetLayout, headerView, viewParams.actionView, viewParams.additionalActionView)
    }
}
