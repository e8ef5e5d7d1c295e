/*
 * Arranges the children of a ViewGroup in fixed slots and flows items into rows. Slot 0 is the
 * leading view, slot 1 the trailing view and slot 2 a label for the hidden count; these are empty
 * views until set. Slot 3 holds an optional EditText, and the items come after it. Items flow left
 * to right and wrap onto new rows, and a view inflated from bubbleLayoutId is inserted between
 * consecutive items and marked with the bubble flag of LetterLayoutParams. onMeasure and onLayout
 * both reset and advance one shared CurrentRowInfo cursor in the same order, so layout repeats the
 * wrapping that measuring decided from the measured widths. An item that overflows a row is shrunk
 * or moved to a new row, or, with collapsing on, hidden behind a label giving the hidden count;
 * children are then centred or baseline-aligned within each row.
 */
package ru.pelraro.view.letterview;

import com.fly.app.mail.R;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Реализует поведение, когда к дочерним элементам LetterView в конце следуют элементы-"пузыри",
 * которые могут переноситься между строками.
 *
 * <p/>Вокруг (вне) набора элементов-"пузырей" можно установить два дополнительных вью - leading
 * и trailing. Они не переносятся между строками.
 */
@LogConfig(logLevel = Level.D, logTag = "LetterView")
public class LetterView extends ViewGroup {

    private static final Log log = Log.getLog(LetterView.class);

    /**
     * Params held by every child: checkLayoutParams rejects any other type, so addView converts
     * foreign params through generateLayoutParams with the flag false; in this class only
     * insertBubbleViews passes true.
     */
    public static class LetterLayoutParams extends LayoutParams {
        /** вью вставлена из bubbleLayoutId после элемента */
        private boolean bubble;

        public LetterLayoutParams(int width, int height, boolean bubble) {
            super(width, height);
            this.bubble = bubble;
        }
    }

    /**
     * Width and height snapshot of a child measured with unbounded specs.
     */
    private static class MeasureInfo {
        private final int width;
        private final int height;

        private MeasureInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Cursor shared by the measure and layout passes. Both passes reset leftOffset, rightOffset
     * and rowCount, each placed child advances leftOffset, and each wrap calls startNewRow.
     * rowCount counts rows after the first, so 0 means a single row; totalWidth is set only in
     * onMeasure and reused by layout.
     */
    private static class CurrentRowInfo {

        /**
         * Половина разницы между высотой первой строки и высотой остальных строк.
         */
        private int extraTopGap;

        /**
         * Позиция слева в текущей строке, с которой размещается следующий элемент.
         * Учитывает padding
         */
        private int leftOffset;
        /**
         * Ширина, занятая справа в текущей строке. Учитывает padding
         */
        private int rightOffset;
        /**
         * Полная ширина строки с учетом padding
         */
        private int totalWidth;

        /**
         * Высота первой строки с учетом leading и trailing вью
         */
        private int firstLineHeight;
        /**
         * Высота второй и последующих строк.
         */
        private int lineHeight;
        /**
         * Расстояние между строками.
         */
        private int rowSpacing;

        private int rowCount;
        /**
         * Paddings captured once in the constructor; startNewRow resets offsets to these, while
         * onMeasure and onLayout read the live padding.
         */
        private int paddingStart;
        private int paddingEnd;

        public CurrentRowInfo(int paddingStart, int paddingEnd) {
            this.paddingStart = paddingStart;
            this.paddingEnd = paddingEnd;
        }

        /**
         * Full content height: the first row, rowCount further rows, the gaps from
         * getExtraSpacing, and one more rowSpacing when there are several rows and the first row
         * is taller. Example: firstLineHeight 60, lineHeight 40, extraTopGap 10, rowSpacing 10,
         * rowCount 2 gives 60 + 80 + (0 + 10) + 10 = 160.
         */
        private int getTotalHeight() {
            int result = firstLineHeight + (lineHeight * rowCount);
            int rowSpacingHeight = rowCount > 0 && extraTopGap > 0 ? rowSpacing : 0;
            return result + getExtraSpacing() + rowSpacingHeight;
        }

        /**
         * Top of the current row relative to the top padding: all earlier rows plus the gaps
         * between them, so 0 on the first row.
         */
        private int getContentHeight() {
            return getPreviousRowsHeight() + getExtraSpacing() ;
        }

        /**
         * The gap below the first row is rowSpacing minus extraTopGap, never negative, because the
         * first row's extra height already separates it; each later gap is a full rowSpacing.
         * Example: rowSpacing 10, extraTopGap 4, rowCount 3 gives 6 + 20 = 26.
         */
        private int getExtraSpacing() {
            int extraSpacing = 0;
            if (rowCount > 0) {
                extraSpacing += Math.max(rowSpacing - extraTopGap, 0);
                if (rowCount > 1) {
                    extraSpacing += rowSpacing * (rowCount - 1);
                }
            }
            return extraSpacing;
        }

        /**
         * Offsets go back to the stored paddings, which drops the leading and trailing
         * reservations, so only the first row is narrowed by those views.
         */
        public void startNewRow() {
            leftOffset = paddingStart;
            rightOffset = paddingEnd;
            rowCount++;
        }

        /**
         * Возвращает высоту всех строк до текущей. Для первой строки это ноль.
         *
         * @return высоту всех предыдущих строк
         */
        private int getPreviousRowsHeight() {
            int result = 0;
            if (rowCount > 0) {
                // Example: firstLineHeight 60, lineHeight 40, rowCount 2 gives 60 + 40 = 100.
                result += firstLineHeight + ((rowCount - 1) * lineHeight);
            }
            return result;
        }

        private int getCurrentLineHeight() {
            // The first row uses the height that includes the leading and trailing views; later
            // rows use the item row height.
            return rowCount > 0 ? lineHeight : firstLineHeight;
        }

        public boolean isFull() {
            // True once the reserved left and right widths meet or pass the row width;
            // measureBubbles then wraps or, when collapsing, stops.
            return leftOffset + rightOffset >= totalWidth;
        }

    }

    /** Расстояние между лейаутами */
    private float spacing = 0;
    /** Минимальное расстояние между строками */
    private float minRowGap = 0;
    /**
     * Gaps after the leading view and before the trailing view, added to the row offsets in both
     * passes.
     */
    private float leadingSpacing = 0;
    private float trailingSpacing = 0;
    /**
     * Установлено ли leading view. Когда этот параметр равен true, это значит что первая вью в
     * списке дочерних элементов - это leading child.
     */
    private boolean hasLeadingView = false;
    /**
     * Установлено ли trailing view. Когда этот параметр равен true, то вторая вью в
     * списке дочерних элементов - это trailing вью.
     */
    private boolean hasTrailingView = false;
    /**
     * When non-zero, computeBubbleWidth derives minBubbleWidth from it.
     */
    private int maxBubbleCount = 0;
    /**
     * Layout inflated between items; 0 disables insertion.
     */
    private int bubbleLayoutId;
    /**
     * String resource formatted with the hidden count for the label text.
     */
    private int moreLabelId;
    /**
     * Id of the TextView inside the moreLayoutId layout; addMoreLabel requires it whenever
     * moreLayoutId is set.
     */
    private int moreTextId;
    private int moreLayoutId;
    /** Минимальная разрешенная ширина для пузыря */
    private float minBubbleWidth = 0;
    /**
     * Fallback for minBubbleWidth when neither the attribute nor computeBubbleWidth gives a
     * non-zero value.
     */
    private static float defaultBubbleWidth = 100;
    /**
     * Если включено, не помещающиеся пузыри скрываются и показывается метка с их количеством.
     */
    private boolean collapseEnabled = false;

    /**
     * Индекс первого пузыря среди дочерних элементов LetterView.
     */
    private int firstBubbleIndex = 3;

    /**
     * Высота строки пузырей.
     */
    private int rowHeight;
    /**
     * TextView inside the label layout; it stays null without moreLayoutId, and the collapse paths
     * then hide items without showing a count.
     */
    private TextView moreLabelView;
    /**
     * When set, onSizeChanged installs a LayoutTransition.
     */
    private boolean animateChanges;
    /**
     * Baseline shared by children of the current row, in parent coordinates; -1 means none, and
     * children are then vertically centred.
     */
    private int rowBaseline = -1;
    private CurrentRowInfo currentRow;
    /**
     * Set by addEditText; slot 3 then holds the EditText and firstBubbleIndex is 4.
     */
    private boolean hasEditText = false;

    public LetterView(final Context context) {
        this(context, null);
    }

    public LetterView(final Context context, final AttributeSet attis) {
        // Uses the R.attr.a theme attribute as the default style.
        this(context, attis, R.attr.a);
    }

    /**
     * Order matters: computeBubbleWidth needs maxBubbleCount and rowHeight from the attributes,
     * and initChildViews needs the label ids and creates the row cursor used by every later pass.
     */
    public LetterView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
        computeBubbleWidth(context);
        initChildViews(context);
    }

    private void initChildViews(final Context context) {
        // Empty placeholders fill slots 0 and 1, and slot 2 gets the label, fixing the indices the
        // rest of the class relies on.
        addView(new View(context), 0);
        addView(new View(context), 1);
        addMoreLabel();
        currentRow = new CurrentRowInfo(getPaddingLeft(), getPaddingRight());
    }

    private void enableLayoutTransition() {
        // At most one transition is installed. It is called only from onSizeChanged, so children
        // added before the view first gets a size appear without animation.
        if(getLayoutTransition() != null) return;
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(150);
        // Keeps the animation inside this container instead of also animating its ancestors.
        transition.setAnimateParentHierarchy(false);
        // The listener only logs the start and end of each transition.
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void endTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                log.d("endTransition(ViewGroup container " + container + " , View view " + view + " , int transitionType " + transitionType + " ) {");
            }

            @Override
            public void startTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                log.d("startTransition(ViewGroup container " + container + " , View view " + view + " , int transitionType " + transitionType + " ) {");
            }
        });
        setLayoutTransition(transition);
    }

    /**
     * Читать аттрибуты
     * @param context - контекст
     * @param attrs - аттрибуты
     * @param defStyle - стиль
     */
    public void readAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        // Dimensions come back in pixels as floats and are cast to int where they are added to the
        // integer offsets.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.a, defStyle, 0);

        spacing = ta.getDimension(R.styleable.a_f, 0);
        minRowGap = ta.getDimension(R.styleable.a_n, 0);
        leadingSpacing = ta.getDimension(R.styleable.a_l, 0);
        trailingSpacing = ta.getDimension(R.styleable.a_m, 0);

        minBubbleWidth = ta.getDimension(R.styleable.a_g, 0);
        maxBubbleCount = ta.getInt(R.styleable.a_h, 0);
        collapseEnabled = ta.getBoolean(R.styleable.a_b, false);
        moreLayoutId = ta.getResourceId(R.styleable.a_i, 0);
        moreTextId = ta.getResourceId(R.styleable.a_k, 0);
        moreLabelId = ta.getResourceId(R.styleable.a_j, 0);

        // Falls back to the R.dimen.a resource when the attribute is absent.
        rowHeight = ta.getDimensionPixelSize(R.styleable.a_c,
                context.getResources().getDimensionPixelSize(R.dimen.a));

        final boolean aAnimateChanges = ta.getBoolean(R.styleable.a_e, false);
        this.animateChanges = aAnimateChanges;
        bubbleLayoutId = ta.getResourceId(R.styleable.a_d, 0);
        // Recycled once every value has been copied into fields.
        ta.recycle();
    }

    /**
     * Удаляет все пузыри.
     */
    public void removeBubbles() {
        // Walks backwards so that removing a child does not shift the indices still to visit;
        // items and inserted views go alike, while slots 0 to 2 and the EditText stay.
        for (int i = getChildCount() - 1; i >= firstBubbleIndex; i--) {
            removeViewAt(i);
        }
    }

    public void setLeadingAndTrailing(View leadingView, View trailingView) {
        // Replaces both side slots, each keeping its fixed index.
        setLeadingView(leadingView);
        setTrailingView(trailingView);
    }

    /**
     * Задает лидирующий элемент
     *
     * @param leadingView вью
     */
    public void setLeadingView(View leadingView) {
        // Swapping slot 0 keeps the leading view at index 0, where onMeasure, onLayout and
        // getBaselineView look for it.
        removeView(getChildAt(0));
        addView(leadingView, 0);
        hasLeadingView = true;
    }

    /**
     * @param trailingView завершающая вьюха
     */
    public void setTrailingView(View trailingView) {
        // Slot 1 is removed unconditionally. When trailingView is null an empty placeholder takes
        // slot 1, and hasTrailingView stays false.
        removeView(getChildAt(1));
        hasTrailingView = trailingView != null;
        if (trailingView != null) {
            // Plain params are turned into LetterLayoutParams by generateLayoutParams, because
            // checkLayoutParams rejects them.
            final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(trailingView, 1, lp);
        } else {
            addView(new View(getContext()), 1);
        }
    }

    public void addEditText(EditText text) {
        // The EditText sits before the items in child order, but measuring and layout place it
        // after the last item. firstBubbleIndex moves to 4 so the items still start after it.
        addView(text, 3);
        firstBubbleIndex = 4;
        hasEditText = true;
    }

    @Override
    protected boolean checkLayoutParams(final LayoutParams p) {
        // Only LetterLayoutParams pass, which lets isBubble cast the params of any child without
        // checking.
        return super.checkLayoutParams(p) && p instanceof LetterLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(final LayoutParams lp) {
        // Foreign params keep their width and height and are never treated as inserted views.
        return new LetterLayoutParams(lp.width, lp.height, false);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LetterLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * Вернуть количество пузырей в сообщении (декорации)
     *
     * @return кол-во декораций
     */
    public int getBubbleCount() {
        // Counts every child from firstBubbleIndex on, so inserted views are included.
        return getChildCount() - firstBubbleIndex;
    }

    public int getFirstBubbleIndex() {
        return firstBubbleIndex;
    }

    public int getTopOffset() {
        // Top of the row where the last measure or layout pass left the cursor, padding included.
        return getContentTop();
    }

    /**
     * Raises the given height to the measured height of the leading and trailing views when they
     * are set.
     */
    public int maxHeightWithSides(int maxHeight) {

        if (hasLeadingView) {
            maxHeight = Math.max(maxHeight, getLeadingChild().getMeasuredHeight());
        }

        if (hasTrailingView) {
            maxHeight = Math.max(maxHeight, getTrailingChild().getMeasuredHeight());
        }

        return maxHeight;
    }

    public View getTrailingChild() {
        return getChildAt(1);
    }

    /**
     * Вычисление высоты первой строки.
     *
     * @return высота первой строки
     */
    public int computeFirstRowHeight() {
        // Uses the width from the previous setMeasuredDimension; inside onMeasure this runs before
        // the new width is set.
        int availableWidth = getMeasuredWidth();
        // rowHeight is the floor for the result.
        int maxHeight = rowHeight;
        // The trailing view's width is reserved on the right at every step.
        int extraRightGap = hasTrailingView ? getTrailingChild().getMeasuredWidth() : 0;

        int position = 0;
        // Scans children in index order, skipping the side views when set, and takes the tallest
        // height up to and including the first child that would pass the width; the label slot,
        // the EditText and inserted views count too. Example: width 300, trailing 50, spacing 8,
        // widths 100, 100, 120: 150 and 258 fit, then 216 + 120 + 50 = 386 exceeds 300, so the
        // third child's height is the last one counted.
        for (int ix = 0; ix < getChildCount(); ix++) {
            if (hasTrailingView && ix == 1) {
                continue;
            }
            if (hasLeadingView && ix == 0) {
                continue;
            }
            View child = getChildAt(ix);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (maxHeight < childHeight) {
                maxHeight = childHeight;
            }
            if (position + childWidth + extraRightGap > availableWidth) {
                return maxHeight;
            }
            position += childWidth + spacing;
        }
        return maxHeight;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {

        // Layout replays the cursor from scratch in the same order as measuring: side views,
        // items, label, EditText.
        currentRow.leftOffset = getPaddingLeft();
        currentRow.rightOffset = getPaddingRight();
        currentRow.rowCount = 0;
        // Row heights are recomputed from the current measured sizes before any top is derived
        // from them.
        updateRowMetrics();

        // The first row's baseline comes from the leading view, else the first item, else a
        // visible label, else the trailing view.
        View baselineChild = getBaselineView();
        rowBaseline = getRowBaseline(baselineChild);

        layoutLeadingView();
        layoutTrailingView();

        layoutBubbles();
        layoutMoreLabel();
        layoutEditText();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec size whatever its mode; layout reads totalWidth from here too.
        currentRow.totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        currentRow.leftOffset = getPaddingLeft();
        currentRow.rightOffset = getPaddingRight();
        currentRow.rowCount = 0;

        if (hasLeadingView) {
            final MeasureInfo measureInfo = measureChildAt(0);
            // The leading view's width and gap are reserved on the left of the first row only,
            // since startNewRow drops them.
            currentRow.leftOffset += measureInfo.width + leadingSpacing;
        }

        if (hasTrailingView) {
            final MeasureInfo measureInfo = measureChildAt(1);
            currentRow.rightOffset += measureInfo.width + trailingSpacing;
        }

        // Items are measured before the EditText, so the EditText takes whatever is left of the
        // last row.
        measureBubbles();
        measureEditText();

        // Height follows the rowCount that the two measure steps left behind.
        final int height = computeMeasuredHeight();
        setMeasuredDimension(currentRow.totalWidth, height);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (animateChanges) {
            enableLayoutTransition();
        }
    }

    private MeasureInfo measureChildAt(int index) {
        final View view = getChildAt(index);
        return measureView(view);
    }

    private MeasureInfo measureView(View view) {
        // Unbounded specs let the view report its natural size.
        final int widthSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSize, heightSize);

        return new MeasureInfo(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Находит в промежутке пузырей самый широкий.
     *
     * @param from      начальный индекс подпоследовательности (включительно)
     * @param to        конечный индекс подпоследовательности (включительно)
     * @return индекс самого широкого пузыря.
     */
    public int findWidestChild(int from, int to) {
        // Ties keep the earliest index, and the range can include inserted views.
        int widest = from;
        for (int ix = from; ix <= to; ix++) {
            if (getChildAt(ix).getMeasuredWidth() > getChildAt(widest).getMeasuredWidth()) {
                widest = ix;
            }
        }
        return widest;
    }

    private void layoutLeadingView() {
        if (hasLeadingView) {
            final View leading = getChildAt(0);
            // The leading view sits at the left padding and is placed vertically against the first
            // row's height.
            leading.layout(currentRow.leftOffset, getChildTop(leading), currentRow.leftOffset + leading.getMeasuredWidth(), getChildBottom(leading));
            currentRow.leftOffset += (int) (leading.getMeasuredWidth() + leadingSpacing);
        }
    }

    private void layoutTrailingView() {
        if (hasTrailingView) {
            final View trailing = getChildAt(1);
            // The right edge is totalWidth minus rightOffset, which at this point is still just
            // the right padding.
            trailing.layout(
                    currentRow.totalWidth - trailing.getMeasuredWidth() - currentRow.rightOffset,
                    getChildTop(trailing), currentRow.totalWidth - currentRow.rightOffset, getChildBottom(trailing));
            currentRow.rightOffset += (int) (trailing.getMeasuredWidth() + trailingSpacing);
        }
    }

    private void measureBubble(final View bubble) {
        // The widest allowed size is the width inside the paddings less one spacing, so a single
        // item plus its spacing fits an empty row; the height is forced to rowHeight.
        int width = currentRow.totalWidth - getPaddingRight() - getPaddingLeft() - (int) spacing;
        final int widthSize = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        final int heightSize = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        bubble.measure(widthSize, heightSize);
    }

    private void layoutBubbles() {
        // Repeats the wrapping decided in measureBubbles using the widths measured there; GONE
        // children take no space.
        for (int index = firstBubbleIndex; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean newRow = false;
            // The overflow test counts the child, its spacing and the inserted view after it, so
            // an item and its following view wrap together.
            if (overflowsRow(child)) {
                currentRow.startNewRow();
                // Taken after the wrap so the new row's top is used.
                rowBaseline = getRowBaseline(child);
                newRow = true;
            }

            // When the baseline read before layout is negative, the child is laid out a second
            // time, and getChildTop queries the baseline again. On a new row the row baseline is
            // first re-derived from the child.
            int baseline = child.getBaseline();
            layoutChild(child);
            if (baseline < 0) {
                if (newRow) {
                    rowBaseline = getRowBaseline(child);
                }
                layoutChild(child);
            }

            // An item followed by an inserted view is placed flush against it; spacing comes after
            // the inserted view, or after an item with none following.
            if (!isBubble(child) && isFollowedByBubble(child)) {
                if (isFollowedByBubble(child)) {
                    currentRow.leftOffset += child.getMeasuredWidth();
                }
            } else {
                currentRow.leftOffset += child.getMeasuredWidth() + spacing;
            }
        }
    }

    private void layoutMoreLabel() {
        // The label goes where the last item stopped; its width is not added to leftOffset.
        View moreLabel = getChildAt(2);
        if (moreLabel.getVisibility() != GONE) {
            moreLabel.layout(currentRow.leftOffset, getChildTop(moreLabel), currentRow.leftOffset + moreLabel.getMeasuredWidth(), getChildBottom(moreLabel));
        }
    }

    private void layoutEditText() {
        // The EditText stretches from the cursor to the right reservation, on a fresh row when it
        // does not fit.
        if(hasEditText) {
            View edit = getChildAt(3);
            if(overflowsRow(edit)) {
                currentRow.startNewRow();
                rowBaseline = getRowBaseline(edit);
            }
            edit.layout(currentRow.leftOffset, getChildTop(edit), currentRow.totalWidth - currentRow.rightOffset, getChildBottom(edit));
            currentRow.leftOffset += edit.getMeasuredWidth() + spacing;
        }
    }

    @Nullable
    private View getBaselineView() {
        if(hasLeadingView) {
            return getChildAt(0);
        } else if(firstBubbleIndex < getChildCount()) {
            return getChildAt(firstBubbleIndex);
        } else if(getChildAt(2).getVisibility() == VISIBLE) {
            return getChildAt(2);
        } else if(hasTrailingView)  {
            return getChildAt(1);
        }
        return null;
    }

    /**
     * Установить разметку одного дочернего элемента
     * @param child только что промереный ребенок
     */
    private void layoutChild(View child) {
        child.layout(currentRow.leftOffset, getChildTop(child), currentRow.leftOffset + child.getMeasuredWidth(), getChildBottom(child));
    }

    private void measureBubbles() {
        // start is captured before views are inserted, which is fine because insertion only
        // happens at higher indices. childCount holds the number of hidden items once the label is
        // shown, and 0 before that.
        int start = firstBubbleIndex, childCount = 0;
        insertBubbleViews();
        for (int ix = start, currentRowIndex = start; ix < getChildCount(); ix++) {
            View child = getChildAt(ix);

            if (isBubbleAt(ix)) {
                // Это просто бабл дальше, пока пропускаем
                child.setVisibility(VISIBLE);
                continue;
            }

            // A full row ends measuring when collapsing, since later items are not shown;
            // otherwise it wraps, and this item starts a new shrink range.
            if (currentRow.isFull()) {
                if (collapseEnabled) {
                    break;
                } else {
                    currentRow.startNewRow();
                    currentRowIndex = ix;
                }
            }

            measureBubble(child);

            child.setVisibility(VISIBLE); // могла быть скрыта при прошлом измерении

            // When the item does not fit, three outcomes follow: shrink the widest child of the
            // row, move the item to a new row, or hide it and the items after it behind the label.
            if (overflowsRow(child)) {
                int widestIx = findWidestChild(currentRowIndex, ix);
                View childToShrink = getChildAt(widestIx);
                // Example: leftOffset 250, item 80 plus spacing 8 plus inserted view 12 is 100,
                // rightOffset 10, totalWidth 330, so overflow = 250 + 100 + 10 - 330 = 30.
                int overflow = currentRow.leftOffset + getBubbleWidth(child) + currentRow.rightOffset - currentRow.totalWidth;
                // Shrinking is chosen when this item starts its row, or when the widest child
                // would still stay above minBubbleWidth after losing the overflow. Example: widest
                // 140, minBubbleWidth 100, overflow 30: 140 > 130, so it shrinks to 110.
                if (ix == currentRowIndex || childToShrink.getMeasuredWidth() > minBubbleWidth + overflow) {
                    // Width taken before shrinking, since measureShrunk may change this very
                    // child.
                    int bubbleWidth = getBubbleWidth(child);
                    // Первый лейаут в строке или самый широкий можно сузить на величину переполнения.
                    measureShrunk(childToShrink, overflow);
                    if (!collapseEnabled) {
                        // Advances by the item's full width minus what was taken off the widest,
                        // then starts the shrink range after this item so shrunk children are not
                        // picked again.
                        currentRow.leftOffset += bubbleWidth - overflow;
                        currentRowIndex = ix + 1;
                        continue;
                    }
                    // With collapsing, everything after the shrunk item is hidden.
                    final int hiddenCount = hideBubblesFrom(ix + 1);
                    // A non-zero childCount means the label's width is already in leftOffset, so
                    // only the count is refreshed.
                    if (childCount != 0) {
                        updateMoreLabel(hiddenCount);
                        break;
                    } else if (hiddenCount > 0 && moreLabelView != null) {
                        updateMoreLabel(hiddenCount);
                        // First time: the label's width is reserved and the count remembered; ix--
                        // below measures this item again with that width taken into account.
                        currentRow.leftOffset += measureView(getChildAt(2)).width + spacing;
                        childCount = hiddenCount;
                    } else {
                        break;
                    }
                } else if (!collapseEnabled) {
                    currentRow.startNewRow();
                    currentRowIndex = ix;
                    currentRow.leftOffset += getBubbleWidth(child);
                    continue;
                } else {
                    // When shrinking is not possible while collapsing, this item, everything after
                    // it and the inserted view before it are hidden.
                    final int hiddenCount = hideBubblesFrom(ix);
                    if (childCount != 0) {
                        updateMoreLabel(hiddenCount);
                        break;
                    } else if (hiddenCount > 0 && moreLabelView != null) {
                        updateMoreLabel(hiddenCount);
                        currentRow.leftOffset += measureView(getChildAt(2)).width + spacing;
                        // After reserving the label's width, it steps back over the inserted view
                        // to the previous item and removes that item's width. The previous item is
                        // then measured again and can be hidden too if the label no longer fits.
                        if (ix > start) {
                            int prevIx = isBubbleAt(ix - 1) ? ix - 2 : ix - 1;
                            currentRow.leftOffset -= getBubbleWidth(getChildAt(prevIx));
                            ix = prevIx;
                        }
                        childCount = hiddenCount;
                    } else {
                        break;
                    }
                }
                ix--; // перепроверяем еще раз, чтобы убедиться, что влез

            } else {
                currentRow.leftOffset += getBubbleWidth(child);
            }

        }

        // The label slot is shown only when some items were hidden.
        getChildAt(2).setVisibility(childCount == 0 ? GONE : VISIBLE);
    }

    private void measureEditText() {
        if(hasEditText) {
            final View edit = getChildAt(3);
            // A width spec of 0 is UNSPECIFIED, so the EditText takes its natural width. With
            // collapsing it never wraps and only adds its width.
            edit.measure(0, MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            if (overflowsRow(edit) && !collapseEnabled) {
                currentRow.startNewRow();
            } else {
                currentRow.leftOffset += edit.getMeasuredWidth();
            }
        }
    }

    /**
     * Вставляет вью из bubbleLayoutId после каждого элемента, за которым ее еще нет.
     */
    private void insertBubbleViews() {
        for (int ix = firstBubbleIndex; ix < getChildCount(); ix++) {
            // The loop bound re-reads getChildCount, so a view inserted at ix + 1 is visited next
            // and skipped. Items that already have one are left alone, so repeated measuring
            // inserts nothing new. Example: items A, B, C become A, x, B, x, C.
            if (!isBubbleAt(ix) && needsBubbleAfter(ix)) {
                final View bubble = LayoutInflater.from(getContext())
                        .inflate(bubbleLayoutId, this, false);

                final android.view.ViewGroup.LayoutParams lp = bubble.getLayoutParams();
                if(lp == null) {
                    // Without params from inflation WRAP_CONTENT is used, and either way the flag
                    // marks the view as inserted. addViewInLayout adds it during measuring without
                    // requesting another layout.
                    addViewInLayout(bubble, ix + 1, new LetterLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true));
                } else {
                    addViewInLayout(bubble, ix + 1, new LetterLayoutParams(lp.width, lp.height, true));
                }
            }
        }
    }

    private void measureShrunk(final View child, int widthIncrement) {
        // Measures again with exact specs: width reduced by the increment, height unchanged.
        final int width = child.getMeasuredWidth() - widthIncrement;
        final int height = child.getMeasuredHeight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Измеряет следующую за указанной вьюху и возвращает ее ширину
     *
     * @param child вьюха, за которой идет измеряемая
     * @return ширину
     */
    private int getNextViewWidth(final View child) {
        final View nextChild = getNextChild(child);
        // Both specs are 0, which is UNSPECIFIED, giving the natural size; callers check first
        // that a next child exists.
        nextChild.measure(0, 0);
        return nextChild.getMeasuredWidth();
    }

    private boolean needsBubbleAfter(final int index) {
        // The last child never gets one, so inserted views only sit between items.
        return bubbleLayoutId != 0 && index + 1 < getChildCount() &&
                !isFollowedByBubble(getChildAt(index));
    }

    private boolean overflowsRow(final View child) {
        // Strictly greater: a child ending exactly at the row edge still fits.
        return currentRow.leftOffset + getBubbleWidth(child) + currentRow.rightOffset > currentRow.totalWidth;
    }

    private int getRowBaseline(View baselineChild) {
        // Baseline in parent coordinates: the centred top plus the child's baseline, or plus its
        // height when it has none.
        return baselineChild != null ? getCenteredTop(baselineChild) + getBaselineOffset(baselineChild) : -1;
    }

    protected boolean isBubbleAt(final int pos) {
        return isBubble(getChildAt(pos));
    }

    protected boolean isBubble(View view) {
        // An out-of-range index gives null from getChildAt and therefore false.
        return view != null && ((LetterLayoutParams) view.getLayoutParams()).bubble;
    }

    private void computeBubbleWidth(final Context context) {
        // Example: maxBubbleCount 4 and R.dimen.d of 10 give 4 * 5 = 20; with rowHeight 40 and
        // R.dimen.b and R.dimen.c of 6 each, minBubbleWidth becomes 72. A computed value replaces
        // the attribute's value.
        if (maxBubbleCount != 0) {
            float lineHeight = computeLineWidth(maxBubbleCount, context);
            if (lineHeight != 0) {
                float leadingHeight = rowHeight;
                float leadingGap = context.getResources().getDimension(R.dimen.b);
                float trailingGap = context.getResources().getDimension(R.dimen.c);
                minBubbleWidth = lineHeight + leadingHeight + leadingGap + trailingGap;
            }
        }
        if (minBubbleWidth == 0) {
            minBubbleWidth = defaultBubbleWidth;
        }
    }

    protected boolean isFollowedByBubble(final View child) {
        return isBubbleAt(indexOfChild(child) + 1);
    }

    private int computeMeasuredHeight() {
        // Row metrics are refreshed from the children measured in this pass before the height is
        // summed.
        updateRowMetrics();
        final int visualHeight = currentRow.getTotalHeight();
        return getPaddingTop() + visualHeight + getPaddingBottom();
    }

    private void updateRowMetrics() {
        // The item row height is the tallest first-row child, and the first row may be taller
        // because of the side views; half the difference is extraTopGap. Example: lineHeight 40,
        // first row 60, minRowGap 8 give extraTopGap 10 and rowSpacing 10.
        currentRow.lineHeight = computeFirstRowHeight();
        currentRow.firstLineHeight = maxHeightWithSides(currentRow.lineHeight);
        currentRow.extraTopGap = Math.max((currentRow.firstLineHeight - currentRow.lineHeight) / 2, 0);
        currentRow.rowSpacing = (int) Math.max(minRowGap, currentRow.extraTopGap);
    }

    protected View getLeadingChild() {
        return getChildAt(0);
    }

    public void setCollapseEnabled(boolean collapseEnabled) {
        // Takes effect on the next measure pass; no new layout is requested here.
        this.collapseEnabled = collapseEnabled;
    }

    private float getBubbleGap(final Context context) {
        return context.getResources().getDimension(R.dimen.d);
    }

    private float computeLineWidth(final int maxBubbleCount, final Context context) {
        // Each bubble counts for half the R.dimen.d gap.
        return maxBubbleCount * (getBubbleGap(context) / 2f);
    }

    /**
     * Обновляет метку с количеством скрытых пузырей
     * @param hiddenCount - количество пропущенных елементов после пузыря с метка
     */
    private void updateMoreLabel(final int hiddenCount) {
        // Only the TextView is measured again; where measureBubbles reserves the label's width it
        // measures slot 2 itself afterwards.
        moreLabelView.setText(getContext().getString(moreLabelId, hiddenCount));
        measureView(moreLabelView);
    }


    /**
     * Добавляет Label для множества скрытых пузырей
     */
    private void addMoreLabel() {
        View moreLabelLayout = null;
        // Without moreLayoutId an empty view fills slot 2 and moreLabelView stays null.
        if(moreLayoutId != 0) {
            if(moreTextId == 0) {
                throw new IllegalArgumentException("You must specify 'mMoreLabelTextId' argument");
            }

            // Inflated without a parent, so its params come from the addView call below.
            moreLabelLayout = LayoutInflater.from(getContext()).inflate(moreLayoutId, null, false);
            moreLabelView = (TextView) moreLabelLayout.findViewById(moreTextId);
            if(moreLabelView == null) {
                throw new IllegalArgumentException("'mMoreLabelTextId' argument must indicates to TextView");
            }
        }
        // Slot 2 always exists, which keeps the slot indices fixed.
        addView(moreLabelLayout == null ? new View(getContext()) : moreLabelLayout, 2, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * именно этот метод устанавливает позицию от верхнего края
     */
    private int getChildTop(final View child) {
        // Baselines are aligned only when both the row and the child have one; otherwise the child
        // is centred in the row.
        if (rowBaseline == -1 || child.getBaseline() == -1) {
            return getCenteredTop(child);
        } else {
            return rowBaseline - getBaselineOffset(child);
        }
    }

    private int getBaselineOffset(final View child) {
        // Without a baseline the child's height is used, so in getRowBaseline such a child sets
        // the row baseline at its bottom edge.
        return child.getBaseline() != -1 ? child.getBaseline() : child.getMeasuredHeight();
    }

    private int getBubbleWidth(final View child) {
        // Horizontal room an item needs: its width, one spacing, and the inserted view after it,
        // measured on the spot.
        int result = child.getMeasuredWidth() + (int) spacing;
        if (isFollowedByBubble(child)) {
            result += getNextViewWidth(child);
        }
        return result;
    }

    /**
     * Смещение верхнего края от текущей верхней позиции в строке. Нужно чтобы выровнять центр
     * всех элементов по центру строки
     */
    private int getCenteredTop(final View child) {
        // Integer division rounds toward zero: a row of 40 and a child of 25 give 7 below the row
        // top.
        return ((currentRow.getCurrentLineHeight() - child.getMeasuredHeight()) / 2) + getContentTop();
    }

    private int getContentTop() {
        return currentRow.getContentHeight() + getPaddingTop();
    }

    private View getNextChild(final View child) {
        return getChildAt(indexOfChild(child) + 1);
    }

    private int getChildBottom(final View child) {
        int result;
        if (rowBaseline == -1) {
            // Without a row baseline the bottom mirrors the centred top; otherwise it is top plus
            // measured height.
            result = (currentRow.getCurrentLineHeight() + child.getMeasuredHeight()) / 2 + getContentTop();
        } else {
            result = getChildTop(child) + child.getMeasuredHeight();
        }
        return result;
    }

    /**
     * Прячет все вью начиная с указанной позиции, а также вставленную вью перед ней.
     *
     * @param currentBubbleIndex    индекс, начиная с которого нужно прятать все вью.
     * @return                      количество спрятанных пузырей
     */
    private int hideBubblesFrom(int currentBubbleIndex) {
        int result = 0;
        // A smaller index would reach into the fixed slots.
        if (currentBubbleIndex < firstBubbleIndex) {
            throw new IllegalArgumentException("currentBubbleIndex should not be less than "
                    + firstBubbleIndex);
        }
        if (currentBubbleIndex > 1) {
            // The inserted view just before the start is hidden as well, so no inserted view is
            // left after the last visible item.
            View currentBubble = getChildAt(currentBubbleIndex - 1);
            if (isBubble(currentBubble)) {
                currentBubble.setVisibility(GONE);
            }
        }
        // Example: item5, inserted6, item7, inserted8, item9; starting at 7 hides 6 through 9 and
        // returns 2.
        for (int i = currentBubbleIndex; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(GONE);
            if(!isBubble(child)) {
                result++;
            }
        }

        return result;
    }
}
