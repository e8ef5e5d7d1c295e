/*
 * Turns a left swipe on a SearchResultUi.MailLetter row into quick action buttons drawn beneath
 * the row, and sends taps on those buttons to a QuickActionClickListener. While a row is dragged,
 * onChildDraw builds or reuses its buttons through buttonsByPosition, scales the row's offset to
 * the width of the button strip and draws the buttons. onSwiped then keeps only the swiped row's
 * buttons in visibleButtons. A GestureDetector on the RecyclerView matches single taps to the
 * bounds each button last drew at, and a row is closed by queuing its position for
 * notifyPendingChange.
 */
package ru.pelraro.search.metasearch.ui.quickactions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.ui.search.QuickActionClickListener
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.util.analytics.SelectActionType
import ru.pelraro.search.metasearch.util.analytics.dpToPx
import ru.pelraro.search.metasearch.util.analytics.spToPx

/**
 * items is indexed directly by adapter position, so it must follow the adapter's order.
 * totalButtonsWidth is shared evenly by a row's buttons.
 */
@SuppressLint("ClickableViewAccessibility")
internal abstract class SwipeHelper(
    private var context: Context?,
    private var recyclerView: RecyclerView,
    private var items: List<SearchResultUi>,
    private var totalButtonsWidth: Int,
    private var clickListener: QuickActionClickListener
) : ItemTouchHelper.SimpleCallback(0, 0) {

    private var swipeDistance = 0f
    private var buttonWidth = 0
    /**
     * Row to rebind in notifyPendingChange; null or a negative value means no row is rebound.
     */
    private var pendingNotifyPosition: Int? = null
    private var swipedViewHolder: RecyclerView.ViewHolder? = null

    /**
     * Buttons that taps are tested against. During a drag it gathers the new buttons of every row
     * drawn; after onSwiped it holds only the swiped row's buttons.
     */
    private var visibleButtons = mutableListOf<QuickActionButton>()
    /**
     * Adapter position of the row left open by a swipe; negative when no row is open.
     */
    private var swipedPosition = -1

    /**
     * Buttons built during the current drag, keyed by adapter position so that redraws reuse one
     * set; onSwiped clears it.
     */
    private var buttonsByPosition: MutableMap<Int, MutableList<QuickActionButton>> = mutableMapOf()

    /**
     * Кастомная обработка сценария касаний
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Only the first button whose bounds hold the tap fires. The open row is then queued,
        // forgotten and rebound so that it closes. Every MailQuickActionInfoProvider action sets
        // selectActionType, which the !! on actionType needs.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            for (button in visibleButtons) {
                if (button.handleTouch(e.x, e.y, button.quickActionInfo.actionType!!)) {
                    setPendingNotifyPosition(swipedPosition)
                    swipedPosition = -1
                    visibleButtons = mutableListOf()
                    notifyPendingChange()
                    break
                }
            }
            return true
        }
    }

    init {
        val gestureDetector = GestureDetector(context, gestureListener)
        // Returning false leaves every event to the RecyclerView and ItemTouchHelper; the detector
        // only watches.
        recyclerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
    }

    /**
     * Lays the buttons out from the row's right edge leftwards in buffer order, each taking an
     * equal share of the offset. For example, with dX = -500 and 5 buttons each button is 100 px
     * wide, and the first spans from right - 100 to right.
     */
    private fun drawButtons(
        c: Canvas,
        itemView: View,
        buffer: MutableList<QuickActionButton>,
        position: Int,
        dX: Float
    ) {
        val buttonWidth = -1 * dX / buffer.size
        var right = itemView.right.toFloat()
        context?.let { _ ->
            buffer.forEach { button ->
                val left = right - buttonWidth
                // buttonPosition counts from the opposite end, so buffer[0], drawn rightmost, gets
                // lastIndex and the leftmost button gets 0.
                val index = buffer.reversed().indexOf(button)
                button.draw(
                    c = c,
                    rectF = RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()),
                    position = position,
                    buttonPosition = index,
                    buffer = buffer
                )
                right = left
            }
        }
    }

    /**
     * Непосредственно метод добавления кнопок
     */
    private fun addButtons(buffer: MutableList<QuickActionButton>, pos: Int) {
        context?.let { context ->
            if (pos > -1) {
                val itemToSwiped = items[pos]
                val provider = MailQuickActionInfoFactory().createProvider()
                // Built in left-to-right screen order (read or unread, unflag or flag, move, spam,
                // delete), then reversed so that drawButtons, which starts at the right edge, puts
                // delete rightmost.
                val list = mutableListOf<QuickActionInfo>().apply {
                    if (itemToSwiped is SearchResultUi.MailLetter) {
                        // чтение и со звездочкой
                        if (itemToSwiped.isUnread) add(provider.readAction)
                        else add(provider.unreadAction)
                        when {
                            itemToSwiped.isFlagged -> add(provider.unflagAction)
                            else -> add(provider.flagAction)
                        }
                        add(provider.moveAction)
                        add(provider.spamAction)
                        add(provider.deleteAction)
                    }
                }.reversed()
                list.forEach {
                    buffer.add(
                        QuickActionButton(
                            context = context,
                            quickActionInfo = it,
                            quickActionClickListener = clickListener
                        )
                    )
                }
                // Until onSwiped narrows visibleButtons, taps may match buttons of any row drawn
                // in this drag.
                visibleButtons.addAll(buffer)
            }
        }
    }

    /**
     * Reporting one position as removed and then inserted makes the adapter rebind the row as a
     * new item, which drops its swiped state. Negative positions are skipped, and the pending
     * value is cleared either way.
     */
    @Synchronized
    fun notifyPendingChange() {
        pendingNotifyPosition?.let {
            if (it > -1) {
                val adapter = recyclerView.adapter!!
                adapter.notifyItemRemoved(it)
                adapter.notifyItemInserted(it)
            }
        }
        pendingNotifyPosition = null
    }

    fun setPendingNotifyPosition(position: Int?) {
        pendingNotifyPosition = position
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // The row must travel half its width before a release counts as a swipe.
        return 0.5f
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return defaultValue * 0.1f
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return defaultValue * 5
    }

    /**
     * При сдвиге письма влево рисует под ним кнопки быстрых действий
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        val itemView = viewHolder.itemView
        // A row with no adapter position gets no buttons and no offset, since super is not called.
        if (position < 0) {
            swipedPosition = position
            return
        }

        // Other item types, and positions past the end of items, are neither drawn over nor
        // translated.
        if (position < items.size && items[position] is SearchResultUi.MailLetter) {
            var swipeValue = dX
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                if (dX < 0) {
                    var buffer: MutableList<QuickActionButton> = mutableListOf()

                    // The first frame of a drag builds the row's buttons; later frames reuse the
                    // cached list.
                    if (buttonsByPosition.containsKey(position)) {
                        buttonsByPosition[position]?.let { buttons ->
                            buffer = buttons
                        }
                    } else {
                        addButtons(buffer, position)
                        buttonsByPosition[position] = buffer
                    }
                    // This is integer division, so the strip can fall a few pixels short: 1003 px
                    // over 5 buttons gives 200 each, 1000 in all.
                    buttonWidth = totalButtonsWidth / buffer.size
                    // Scales the finger offset so that a swipe across the whole row moves it by
                    // the strip's width. With 5 buttons of 200 px and a 1080 px row, dX = -540
                    // gives -540 × 5 × 200 / 1080 = -500.
                    swipeValue = dX * buffer.size * buttonWidth / itemView.width
                    drawButtons(c, itemView, buffer, position, swipeValue)
                }
            }
            super.onChildDraw(c, recyclerView, viewHolder, swipeValue, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A row that settles back without a swipe drops the buttons built for it during the drag.
        buttonsByPosition.remove(viewHolder.adapterPosition)?.let { visibleButtons.removeAll(it) }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        swipedViewHolder = viewHolder
        val current = viewHolder.adapterPosition

        // When another row was open, it is queued to be closed. With no row open, the queued -1 is
        // ignored by notifyPendingChange.
        if (swipedPosition != current) {
            pendingNotifyPosition = swipedPosition
        }
        swipedPosition = current

        // Only the swiped row's buttons stay tappable, and the emptied cache makes the next drag
        // build fresh buttons.
        if (buttonsByPosition.containsKey(swipedPosition)) {
            buttonsByPosition[swipedPosition]?.let {
                visibleButtons = it
            }
        } else {
            visibleButtons.clear()
        }

        buttonsByPosition.clear()

        swipeDistance = visibleButtons.size * 0.5f * buttonWidth

        notifyPendingChange()
    }

    /**
     * One quick action drawn under a row. bounds and position are set only by draw, so handleTouch
     * matches nothing until the first draw.
     */
    class QuickActionButton(
        private val context: Context,
        val quickActionInfo: QuickActionInfo,
        private val quickActionClickListener: QuickActionClickListener
    ) {
        private var position: Int = 0
        private var bounds: RectF? = null
        private val resources = context.resources

        fun draw(
            c: Canvas,
            rectF: RectF,
            position: Int,
            buttonPosition: Int,
            buffer: MutableList<QuickActionButton>
        ) {
            val item = quickActionInfo

            var message: String = resources.getString(item.label!!)
            val textSize = 12.spToPx(resources)
            val textMargin = 6.dpToPx(resources)
            val iconMargin = 8.dpToPx(resources)
            val textAvailWidth = (rectF.right - rectF.left) - (2 * textMargin) - 10f
            val drawable = ContextCompat.getDrawable(context, item.icon)
            val iconHeight = drawable?.intrinsicHeight!!
            // Centers the icon, the gap and one text line vertically. A 200 px button with a 72 px
            // icon, a 24 px gap and 36 px text gives (200 - 72 - 24 - 36) / 2 = 34.
            val iconMarginTop = (rectF.height() - iconHeight - iconMargin - textSize) / 2
            val textMarginTop = iconMargin

            val p = Paint()

            drawBackground(
                paint = p,
                buttonPosition = buttonPosition,
                rectF = rectF,
                c = c,
                buffer = buffer,
                item = item
            )
            drawIcon(
                paint = p,
                rectF = rectF,
                c = c,
                item = item,
                iconMarginTop = iconMarginTop
            )
            drawLabel(
                rectF = rectF,
                c = c,
                text = message,
                textSize = textSize,
                textAvailWidth = textAvailWidth,
                textMarginHorizontal = textMargin,
                iconHeight = iconHeight,
                textMarginTop = textMarginTop,
                item = item
            )

            bounds = rectF
            this.position = position
        }

        fun handleTouch(x: Float, y: Float, selectActionType: SelectActionType): Boolean {
            return bounds?.let {
                if (it.contains(x, y)) {
                    quickActionClickListener.onQuickActionClick(position, selectActionType)
                    return@let true
                }
                false
            } ?: false
        }

        private fun drawBackground(
            paint: Paint,
            buttonPosition: Int,
            rectF: RectF,
            c: Canvas,
            buffer: MutableList<QuickActionButton>,
            item: QuickActionInfo
        ) {
            // buttonPosition 0 (leftmost) gets drawable P and lastIndex (rightmost) gets drawable
            // Q, each rendered to the rect's size; middle buttons get a flat rectangle. With a
            // single button only the 0 branch runs.
            when (buttonPosition) {
                0 -> {
                    createBitmap(
                        drawable = ContextCompat.getDrawable(context, R.drawable.P),
                        rectF = rectF
                    )?.let {
                        c.drawBitmap(
                            it,
                            rectF.left,
                            rectF.top,
                            paint
                        )
                    }
                }
                buffer.lastIndex -> {
                    createBitmap(
                        drawable = ContextCompat.getDrawable(context, R.drawable.Q),
                        rectF = rectF
                    )?.let {
                        c.drawBitmap(
                            it,
                            rectF.left,
                            rectF.top,
                            paint
                        )
                    }
                }
                // все остальные
                else -> {
                    paint.color = ContextCompat.getColor(
                        context,
                        item.color.defaultBackgroundColor
                    )
                    c.drawRect(rectF, paint)
                }
            }
        }

        private fun drawIcon(paint: Paint, rectF: RectF, c: Canvas, item: QuickActionInfo, iconMarginTop: Float) {
            // The icon keeps its intrinsic size. For a button from x = 0 to 200, its left edge is
            // (0 + 200 - 74) / 2 = 63, with 0.37 × 200 truncated to 74.
            createBitmap(
                drawable = ContextCompat.getDrawable(
                    context,
                    item.icon
                ),
                rectF = null
            ).also {
                paint.color = ContextCompat.getColor(context, item.color.defaultIconTint)
                it?.let { bitmap ->
                    c.drawBitmap(
                        bitmap,
                        (rectF.left + rectF.right - (0.37 * rectF.width()).toInt()) / 2,
                        rectF.top + iconMarginTop,
                        paint
                    )
                }
            }
        }

        private fun drawLabel(
            rectF: RectF,
            c: Canvas,
            text: String,
            textSize: Float,
            textAvailWidth: Float,
            textMarginHorizontal: Float,
            iconHeight: Int,
            textMarginTop: Float,
            item: QuickActionInfo
        ) {
            val textPaint = TextPaint().apply {
                this.textSize = textSize
                color = ContextCompat.getColor(context, item.color.defaultTextColor)
                textAlign = Paint.Align.CENTER
            }
            val message: String =
                TextUtils.ellipsize(text, textPaint, textAvailWidth, TextUtils.TruncateAt.END).toString()
            val textWidth = rectF.left + rectF.right - (0.37 * rectF.width()).toInt()
            // Since width minus textAvailWidth is 2 × margin + 10, x is the icon's left edge + 2 ×
            // margin + 5. For a 200 px button with 18 px margins that is 63 + 18 + 23 = 104. With
            // a 72 px icon and a 24 px gap, the baseline y is 63 + 72 + 24 = 159.
            c.drawText(
                message,
                textWidth / 2 + textMarginHorizontal + (rectF.right - rectF.left - textAvailWidth) / 2,
                (rectF.top + rectF.bottom - (0.37 * rectF.width()).toInt()) / 2 + iconHeight + textMarginTop,
                textPaint
            )
        }

        /**
         * A BitmapDrawable returns its own unscaled bitmap. Other drawables are drawn into a new
         * bitmap sized to rectF if it has a positive whole-pixel size, and otherwise to their
         * intrinsic size. A missing drawable gives a blank bitmap when there is a usable rect and
         * null when there is none, as does a drawable with no intrinsic size.
         */
        private fun createBitmap(drawable: Drawable?, rectF: RectF?): Bitmap? {
            return when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                else -> {
                    val bitmap = when {
                        rectF != null && rectF.width().toInt() > 0 && rectF.height().toInt() > 0 -> Bitmap.createBitmap(
                            rectF.width().toInt(),
                            rectF.height().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0 -> null
                        else -> Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    }
                    val canvas = bitmap?.let { Canvas(it) }
                    canvas?.let {
                        drawable?.setBounds(0, 0, canvas.width, canvas.height)
                        drawable?.draw(canvas)
                    }
                    bitmap
                }
            }
        }
    }
}
