package ru.pelraro.ui.fragments.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.getSize;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Collections.unmodifiableList;

@LogConfig(logLevel = Level.V, logTag = "AbstractMailsItemView")
public abstract class AbstractMailsItemView extends ViewGroup {

    private static final Log logger = Log.getLog(AbstractMailsItemView.class);

    private View subjectView;
    private View dividerView;
    private DividerAlignment dividerAlignment = DividerAlignment.BOTTOM;

    /**
     * Places the divider horizontally from the anchor's left edge, or from the given left when
     * there is no anchor, and always to the view's width.
     */
    public enum DividerAlignment {

        TOP {
            @Override
            void layout(View dividerView, View anchorView, int left, int top, int right, int bottom) {
                // Coordinates are local to this view, so the top edge is 0 and the right edge is
                // right - left.
                dividerView.layout(anchorView != null
                        ? anchorView.getLeft()
                        : left, 0, right - left, dividerView.getMeasuredHeight());
            }
        },

        BOTTOM {
            @Override
            void layout(View dividerView, View anchorView, int left, int top, int right, int bottom) {
                final int startX = anchorView != null ? anchorView.getLeft() : left;
                // The bottom edge in local coordinates, for example t = 100 and b = 172 gives endY
                // = 72.
                final int endY = bottom - top;
                dividerView.layout(startX, endY - dividerView.getMeasuredHeight(), right - left, endY);
            }
        };

        abstract void layout(View dividerView, View anchorView, int left, int top, int right, int bottom);
    }

    /**
     * One view in a line plus how it is measured; specs default to 0, which is UNSPECIFIED with
     * size 0.
     */
    protected static class LineElement {
        @NonNull
        private final View view;
        private int widthSpec = 0;
        private int heightSpec = 0;
        private boolean flexible;
        private boolean stretched;

        private LineElement(@NonNull View view) {
            this.view = view;
        }

        static LineElement of(@NonNull View view) {
            return new LineElement(view);
        }

        /**
         * Marks this element as the line's anchor for baseline alignment in layoutLine.
         */
        LineElement stretch() {
            stretched = true;
            return this;
        }

        int getHeightSpec() {
            return heightSpec;
        }

        View getView() {
            return view;
        }

        int getWidthSpec() {
            return widthSpec;
        }

        public boolean isStretched() {
            return stretched;
        }

        boolean isFlexible() {
            return flexible;
        }

        LineElement setExactHeight(int height) {
            heightSpec = makeMeasureSpec(height, EXACTLY);
            return this;
        }

        LineElement setAtMostWidth(int width) {
            widthSpec = makeMeasureSpec(width, AT_MOST);
            return this;
        }

        /**
         * A flexible element takes whatever width the other elements leave, see measureLine.
         */
        LineElement setFlexible() {
            flexible = true;
            return this;
        }

        LineElement setExactWidth(int width) {
            widthSpec = makeMeasureSpec(width, EXACTLY);
            return this;
        }
    }

    /**
     * An ordered, non-empty row of elements; the array is wrapped, not copied.
     */
    public static class ViewLine {
        private final List<LineElement> elements;

        private ViewLine(@NonNull final LineElement[] elements) {
            if (elements.length == 0) {
                throw new IllegalArgumentException("Elements array must not be empty!");
            }
            this.elements = Arrays.asList(elements);
        }

        @NonNull
        public View getStretchedView() {
            return elements.get(getStretchedIndex()).getView();
        }

        /**
         * Returns the first stretched element, or 0 when none is stretched, so the first element
         * anchors by default.
         */
        public int getStretchedIndex() {
            for (int i = 0; i < elements.size(); i++) {
                if (elements.get(i).isStretched()) {
                    return i;
                }
            }
            return 0;
        }

        static ViewLine of(@NonNull LineElement... elements) {
            return new ViewLine(elements);
        }

        @NonNull
        List<LineElement> getElements() {
            return unmodifiableList(elements);
        }
    }

    public AbstractMailsItemView(Context context) {
        this(context, null);
    }

    public AbstractMailsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void childDrawableStateChanged(View child) {
        super.childDrawableStateChanged(child);
    }

    /**
     * Left empty on purpose so that state jumps are not passed to the children.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void jumpDrawablesToCurrentState() {
        // do not propagate this method anywhere
    }

    public AbstractMailsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipToPadding(false);
        setClickable(true);
    }

    /**
     * Registers the child before it is attached, so the subject and divider fields are set from
     * inflation onward.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        registerChildView(child);
        super.addView(child, index, params);
    }

    /**
     * Every child gets MarginLayoutParams, because getOuterWidth, getOuterHeight and the layout
     * code cast to it.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Used from {@link #addView(View, int, LayoutParams)} for capture views of interest
     * implementations and assign them to appropriate fields
     *
     * @param child - view to register
     */
    protected void registerChildView(View child) {
        // Only the divider and subject ids are captured; a later child with the same id replaces
        // the earlier one.
        int id = child.getId();
        if (id == com.vk.search.R.id.divider) {
            dividerView = child;
        } else if (id == R.id.subject) {
            subjectView = child;
        }
    }

    public View getSubjectView() {
        return subjectView;
    }

    protected void setSubjectView(View subjectView) {
        this.subjectView = subjectView;
    }

    public View getDividerView() {
        return dividerView;
    }

    /**
     * Used to calculate view height. Should go over all registered views, except for the background one.
     *
     * @return views which will determine item height
     */
    protected List<View> getChildViews() {
        // The list may hold null, for example before a subject has been registered;
        // measureContentHeight skips nulls.
        List<View> result = new ArrayList<>();
        result.add(getSubjectView());
        return result;
    }

    /**
     * For proper height calculation, the margin parameters of views must be equal on both sides.
     *
     * @return view, which real top is the top of the first child view.
     */
    protected abstract View getMainView();

    protected View getAvatarView() {
        return null;
    }

    /**
     * Used as the horizontal anchor of the divider
     *
     * @return - {@link View} which should be used as an anchor
     */
    protected View getAnchorView() {
        return getSubjectView();
    }

    /**
     * Width including horizontal margins; the child must already be measured.
     */
    protected int getOuterWidth(View v) {
        final ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
        return v.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
    }

    protected int getOuterHeight(View v) {
        final ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
        return v.getMeasuredHeight() + mlp.bottomMargin + mlp.topMargin;
    }

    private int getBaselineOffset(View child, int baseLine) {
        // A child without a baseline (-1) is treated as if its baseline were its bottom edge.
        return baseLine - (child.getBaseline() >= 0 ? child.getBaseline() : child.getMeasuredHeight());
    }

    /**
     * Lays out the line's views in order, anchored on its stretched element.
     */
    protected int layoutLine(int startX, int startY, ViewLine line) {
        final View[] views = new View[line.getElements().size()];
        for (int i = 0; i < views.length; i++) {
            views[i] = line.getElements().get(i).getView();
        }
        return layoutViewRow(startX, startY, line.getStretchedIndex(), views);
    }

    /**
     * Layouts elements from given startX. All elements share a common anchor and are aligned
     * by baseline in relation to it.
     *
     * @param startX       view padding offset
     * @param startY       view padding offset
     * @param anchorIndex  index of the anchor element
     * @param elementViews views to layout in order from left to right. One of them, according to anchorIndex, will be
     *                     used as an anchor - all other views will be aligned relatively to it
     */
    protected int layoutViewRow(int startX, int startY, int anchorIndex, View... elementViews) {
        // The anchor must be non-null; other null or GONE views are skipped and take up no width.
        View anchorView = elementViews[anchorIndex];
        final MarginLayoutParams anchorLp = (MarginLayoutParams) anchorView.getLayoutParams();
        // anchor top value is calculated here, others are placed relatively.
        final int commonTop = startY + anchorLp.topMargin;
        int currentLeft = startX;
        for (View view : elementViews) {
            if (view == null || view.getVisibility() == GONE) {
                continue;
            }
            final MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            currentLeft += lp.leftMargin;
            int top = commonTop;
            // Non-anchor views are shifted so their baseline lines up with the anchor's, with the
            // margin difference added.
            if (view != anchorView) {
                top = top - lp.bottomMargin + lp.topMargin + getBaselineOffset(view, anchorView.getBaseline());
            }
            view.layout(currentLeft, top, currentLeft + view.getMeasuredWidth(),
                        top + view.getMeasuredHeight());
            currentLeft += view.getMeasuredWidth() + lp.rightMargin;
        }
        // Returns the y just below the anchor and its bottom margin, for stacking the next line.
        return anchorView.getBottom() + anchorLp.bottomMargin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Moves the ripple hotspot to the touch point so the ripple starts where the finger is,
        // but not on cancel, which may report a stale position.
        if (ev.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            if (getBackground() instanceof RippleDrawable) {
                getBackground().setHotspot(ev.getX(), ev.getY());
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Content starts to the right of the main view and its margins.
        final int contentX = getPaddingLeft() + getOuterWidth(getMainView());
        final int contentY = getPaddingTop();
        layoutMainAndAvatar(getPaddingLeft(), getPaddingTop());
        layoutContent(contentX, contentY);
        dividerAlignment.layout(getDividerView(), getAnchorView(), l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int availableWidth = getSize(widthMeasureSpec);
        // Divider, main view and any visible avatar are measured with this view's own specs; the
        // subject gets the width that is left.
        measureChild(getDividerView(), widthMeasureSpec, heightMeasureSpec);
        measureChild(getMainView(), widthMeasureSpec, heightMeasureSpec);
        View iconView = getAvatarView();
        if (iconView != null && iconView.getVisibility() == VISIBLE) {
            measureChild(iconView, widthMeasureSpec, heightMeasureSpec);
        }
        // For example, 400 wide with a main view of 56 outer width and 16 padding on each side
        // leaves the subject 312.
        measureSubjectLine(availableWidth - getOuterWidth(getMainView()) - getPaddingLeft() - getPaddingRight());
        int totalHeight = measureContentHeight() + getPaddingTop() + getPaddingBottom();
        // Width always takes the full size from the spec, whatever its mode.
        setMeasuredDimension(availableWidth, totalHeight);
    }

    /**
     * Measures a regular line. The flexible element (the last one, if there are several) occupies the space
     * not consumed by the others and is measured with EXACTLY flag.
     *
     * @param availableWidth available width suitable for line elements
     * @param dummyViewLine  preconfigured viewLine - an information holder of views and its params
     */
    protected void measureLine(int availableWidth, ViewLine dummyViewLine) {
        int consumed = 0;
        LineElement flexibleElement = null;
        // GONE and null views are skipped and use no width.
        for (LineElement element : dummyViewLine.getElements()) {
            final View view = element.getView();
            if (view == null || view.getVisibility() == View.GONE) {
                continue;
            }
            if (element.isFlexible()) {
                // A later flexible element replaces an earlier one, so only the last is measured
                // flexibly.
                flexibleElement = element;
                // flexible element must be measured in separate
                continue;
            }
            view.measure(element.getWidthSpec(), element.getHeightSpec());
            consumed += getOuterWidth(view);
        }
        if (flexibleElement != null) {
            // negative values are rendered as zero
            final int dynamicWidth = Math.max(availableWidth - consumed, 0);
            final View flexibleElementView = flexibleElement.getView();
            int widthSpec = makeMeasureSpec(dynamicWidth, EXACTLY);
            flexibleElementView.measure(widthSpec, flexibleElement.getHeightSpec());
        }
    }

    /**
     * The subject line is a single flexible element that fills the whole available width.
     */
    protected void measureSubjectLine(int availableWidth) {
        measureLine(availableWidth, ViewLine.of(LineElement.of(getSubjectView()).setFlexible()));
    }

    /**
     * @return summed outer height of the child views, but not less than the outer height of the main view
     */
    private int measureContentHeight() {
        int totalHeight = 0;
        for (View view : getChildViews()) {
            if (view != null) {
                totalHeight += getOuterHeight(view);
            }
        }

        // The main view's outer height is the minimum content height.
        return Math.max(totalHeight, getOuterHeight(getMainView()));
    }

    private void layoutMainAndAvatar(int startX, int startY) {
        final MarginLayoutParams mainLp = (MarginLayoutParams) getMainView().getLayoutParams();
        final int mainTop = startY + mainLp.topMargin;
        final int mainLeft = startX + mainLp.leftMargin;
        final int mainRight = mainLeft + getMainView().getMeasuredWidth();
        final int mainBottom = mainTop + getMainView().getMeasuredHeight();
        getMainView().layout(mainLeft, mainTop, mainRight, mainBottom);
        final View iconView = getAvatarView();
        if (iconView == null || iconView.getVisibility() != VISIBLE) {
            return;
        }
        // The avatar's bottom-right corner sits the margin beyond the main view's bottom-right
        // corner, so it overlaps that corner.
        final int margin = getResources().getDimensionPixelSize(R.dimen.avatar_icon_margin);
        final int right = mainRight + margin;
        final int left = right - iconView.getMeasuredWidth();
        final int bottom = mainBottom + margin;
        final int top = bottom - iconView.getMeasuredHeight();
        iconView.layout(left, top, right, bottom);
    }

    /**
     * Used for the final layout of item's body.
     *
     * @param startX content horizontal padding
     * @param startY content vertical padding
     * @return consumed y coordinate - where the last content line ends
     */
    protected abstract int layoutContent(int startX, int startY);
}
