/*
 * A frame that holds one image and shifts it vertically as the enclosing RecyclerView scrolls, so
 * the image moves at a different rate from the list. On attach it walks up its parents to find the
 * RecyclerView and registers a scroll listener, which is removed on detach. Measuring lets the
 * child grow to any height and records that height. After every layout pass and every scroll,
 * updateTranslation works out where this frame sits inside the list and sets the child's
 * translationY from that. The child must be an ImageView and the frame must sit inside a
 * RecyclerView, because the height and offset helpers use both without checks.
 */
package ru.pelraro.ads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

public class ParallaxView extends FrameLayout {
    /**
     * A single listener instance, so the object removed on detach is the same one added on attach.
     */
    private final OnScrollListener scrollListener = new OnScrollListener();
    private RecyclerView recyclerView;
    /**
     * 0 means the height given by the parent is used; any other value is forced as an exact
     * height.
     */
    private int fixedHeight;
    private float childHeight;
    /**
     * True when the child is shorter than the RecyclerView; set in onMeasure.
     */
    private boolean childFitsRecycler;

    public ParallaxView(@NonNull Context context) {
        super(context);
    }

    public ParallaxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        // The one-child rule is checked only in this overload of addView.
        if (getChildCount() > 0) {
            throw new IllegalStateException("no more than one view is allowed");
        }

        super.addView(child);
    }

    public void setFixedHeight(@Px int height) {
        fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        final int childWidthMeasureSpec = FrameLayout.getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        // the child's height is unconstrained, sized from the parent's height minus padding
        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        // UNSPECIFIED lets the child measure taller than this frame, and the size is only a hint;
        // for example, a parent height of 600 with padding of 20 and 20 gives a hint of 560.
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec) - verticalPadding),
                MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = FrameLayout.getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        // Margins and the height already used are subtracted like padding, and max(0) keeps the
        // hint from going negative.
        final int verticalPadding = getPaddingTop() + getPaddingBottom()
                + lp.topMargin + lp.bottomMargin + heightUsed;
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec) - verticalPadding),
                MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list is looked up on every attach; if none is found, the field keeps any list found
        // earlier.
        findRecyclerView();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The image is placed only after the child's size and this frame's position are settled,
        // so it matches the current scroll position.
        updateTranslation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with fixedHeight 300 the frame is measured at exactly 300 px, whatever the
        // parent asks for.
        int actualHeight = fixedHeight == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, actualHeight);
        childHeight = getImageView().getMeasuredHeight();
        // A child of 800 in a 1000 px list gives 0.8 and fits; a child of 1200 gives 1.2 and takes
        // the pinned branch in updateTranslation.
        childFitsRecycler = getRatio() < 1;
        Log.d("Parallax", "onMeasure " + getChildHeight());
    }

    private void findRecyclerView() {
        ViewParent parent = getParent();
        // The walk stops at the first RecyclerView going upward, so a list nested in another list
        // uses the nearer one.
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                recyclerView = (RecyclerView) parent;
                return;
            }
            parent = parent.getParent();
        }
    }

    private float getOffsetFromRecycler() {
        float sum = 0;
        View currentParent = this;
        // Sums each view's y (its layout top plus translation) from this frame up to the list,
        // which gives the frame's top in the list's coordinates; the sum goes negative once the
        // frame scrolls above the list's top.
        while (currentParent != null && currentParent != recyclerView) {
            sum += currentParent.getY();
            currentParent = (View) currentParent.getParent();
        }
        return sum;
    }

    private void updateTranslation() {
        float scrollY = getOffsetFromRecycler();
        float progress = getScrollProgress();
        float childOffset = childHeight / 2;
        // Moves the child's centre from childHeight/2 at progress 0 to measuredHeight -
        // childHeight/2 at progress 1. Take a frame of 300, a child of 800 and a list of 1000: at
        // scrollY 0 the progress is 0, offset is 400 and startY is 0, so the child's top lines up
        // with the frame's top. At scrollY 700 the progress is 1, offset is -100 and startY is
        // -500, so the child's bottom lines up with the frame's bottom.
        float offset = (getMeasuredHeight() - childOffset) * progress + (1 - progress) * childOffset;

        final float startY;
        if (!childFitsRecycler) {
            // For a child taller than the list: while the frame runs past the list's bottom, the
            // child's bottom is pinned to the list's bottom, and while the frame's top is above
            // the list's top, the child's top is pinned to the list's top.
            if (scrollY + getMeasuredHeight() > getRecyclerHeight()) {
                startY = -getChildHeight() + getRecyclerHeight() - scrollY;
            } else if (scrollY < 0){
                startY = -scrollY;
            } else {
                startY = offset - getChildHeight() / 2;
            }
        } else {
            startY = offset - getChildHeight() / 2;
        }

        getImageView().setTranslationY(startY);
    }

    private float getRatio() {
        // If the list has height 0 because it is not laid out yet, the ratio is infinite or NaN,
        // so childFitsRecycler becomes false.
        return getChildHeight() / getRecyclerHeight();
    }

    private int getRecyclerHeight() {
        return recyclerView.getHeight();
    }

    private float getChildHeight() {
        return childHeight;
    }

    private float getScrollProgress() {
        float scrollY = getOffsetFromRecycler();
        // The progress is 0 when the frame's top is at the list's top and 1 when the frame's
        // bottom meets the list's bottom; it goes outside 0..1 while the frame is partly off
        // screen.
        return scrollY / (getRecyclerHeight() - getMeasuredHeight());
    }

    private ImageView getImageView() {
        return (ImageView) getChildAt(0);
    }

    private class OnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // dx and dy are not used, because the position is read again from the views.
            updateTranslation();
        }
    }
}
