/*
 * Draws date group headers (today, yesterday, this week, older, or month and year) above mail list
 * rows in a RecyclerView. getItemOffsets reserves blank space above each row whose item carries
 * groupingInfo. After the rows are drawn, onDrawOver paints the label text into that space. Both
 * passes take the item from the same two view holder types, so a row with any other holder gets
 * neither space nor header. Every header drawn is also reported to GroupingAnalyticsManager, which
 * drops repeats.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.logic.content.DateGroupingType
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.metathreads.holders.BaseViewHolder
import ru.pelraro.util.resolveThemeColor

class GroupMailsDecoration(
    context: Context, private val texts: GroupingResourcesTexts,
    private val analyticsManager: GroupingAnalyticsManager
) : RecyclerView.ItemDecoration() {

    private val textSize: Float =
        context.resources.getDimension(R.dimen.grouping_mail_text_size)

    /**
     * Keys are list positions, so a month value of 0 picks the first entry of monthsTexts; the map
     * is null when no month texts were given.
     */
    private val monthNames = texts.monthsTexts?.mapIndexed { index, s -> index to s }?.toMap()

    private var paint = Paint().apply {
        isAntiAlias = true
        textSize = this@GroupMailsDecoration.textSize
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        color = context.resolveThemeColor(R.attr.vkuiColorTextPrimary)
    }

    private val headerPadding = context.resources.getDimension(R.dimen.grouping_mail_header_padding)
    /**
     * The header block is the text plus three paddings, e.g. textSize 14 and padding 4 give 26 px.
     */
    private val headerHeight = (textSize + 3 * headerPadding).toInt()
    private val headerLeftPadding = context.resources
        .getDimension(R.dimen.grouping_mail_header_left_padding)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        val mailListItem = when (viewHolder) {
            is BaseViewHolder -> viewHolder.getThread()
            is MailHeaderViewHolder<*, *> -> viewHolder.mailItem
            else -> null
        }
        if (mailListItem?.groupingInfo != null) {
            // The first row of the adapter gets two extra paddings on top, e.g. 26 + 8 = 34 px, so
            // its header does not sit against the list's edge.
            if (viewHolder.bindingAdapterPosition == 0) {
                outRect.set(0, (headerHeight + 2 * headerPadding).toInt(), 0, 0)
            } else {
                outRect.set(0, headerHeight, 0, 0)
            }
        } else {
            outRect.set(0, 0,0,0)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.adapter == null || parent.adapter!!.itemCount < 1) {
            return
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            // Hidden rows get no header, though getItemOffsets still reserves their space.
            if (child.visibility != View.VISIBLE) continue
            val viewHolder = parent.getChildViewHolder(child)
            val mailListItem = when (viewHolder) {
                is BaseViewHolder -> viewHolder.getThread()
                is MailHeaderViewHolder<*, *> -> viewHolder.mailItem
                else -> null
            }

            mailListItem ?: continue

            mailListItem.groupingInfo?.let { groupingInfo ->
                val text = when (groupingInfo.dateGroupingType) {
                    DateGroupingType.TODAY -> texts.today
                    DateGroupingType.YESTERDAY -> texts.yesterday
                    DateGroupingType.WEEK -> texts.inWeek
                    DateGroupingType.OLDER_THAN_WEEK -> texts.inWeekAgo
                    DateGroupingType.MONTH -> formatMonthLabel(mailListItem)
                }

                // The header fades with its row, e.g. a row at alpha 0.5 draws its label at alpha
                // 127.
                paint.alpha = (child.alpha * 255).toInt()
                // The baseline sits one padding above the row's top, inside the space from
                // getItemOffsets, and adds translationY so the label moves with animated rows.
                canvas.drawText(text, headerLeftPadding, child.top - headerPadding + child.translationY, paint)

                // This runs on every frame a header is visible; the manager reports each grouping
                // only once.
                analyticsManager.trackGroupingShown(groupingInfo, mailListItem)
            }
        }
    }

    private fun formatMonthLabel(mailListItem: MailListItem<*>): String {
        val groupingInfo = mailListItem.groupingInfo ?: return ""
        val monthRepresentation = groupingInfo.monthRepresentation ?: return ""
        // A missing month name leaves only a leading space before the year.
        val monthLabel = monthNames?.get(monthRepresentation.month) ?: ""
        return "$monthLabel ${monthRepresentation.year}"
    }
}
